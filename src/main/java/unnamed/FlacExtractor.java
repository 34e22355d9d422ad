/*
 * Reads FLAC carried in packets. readHeaders consumes header packets one at a time: it builds
 * stream metadata from the first packet and takes an optional seek table, until the first audio
 * frame ends the header phase. preparePayload reports the block size in samples of each audio
 * packet. streamMetadata and seekMap persist across calls and are dropped only on a full reset.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacMetadataReader;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.Arrays;

public final class FlacExtractor extends PacketReader {
    public FlacSeekMap seekMap;
    public FlacStreamMetadata streamMetadata;

    @Override
    public final long preparePayload(ParsableByteArray parsableByteArray) {
        if (parsableByteArray.getData()[0] != -1) {
            return -1L;
        }
        // The high four bits of the third byte are the block-size key of the FLAC frame header.
        // Keys 6 and 7 mean the size is stored after the coded frame number.
        int i = (parsableByteArray.getData()[2] & 255) >> 4;
        if (i == 6 || i == 7) {
            // Skips the two sync bytes and the two code bytes, then reads past the variable-length
            // coded number, so the position lands on the extra block-size bytes.
            parsableByteArray.skipBytes(4);
            parsableByteArray.readUtf8EncodedLong();
        }
        int blockSizeSamples = FlacFrameReader.readFrameBlockSizeSamplesFromKey(parsableByteArray, i);
        // Rewinds so the packet is left unconsumed for the caller.
        parsableByteArray.setPosition(0);
        return blockSizeSamples;
    }

    @Override
    public final boolean readHeaders(ParsableByteArray parsableByteArray, long j, ReaderSetup setup) {
        byte[] data = parsableByteArray.getData();
        FlacStreamMetadata flacStreamMetadata = this.streamMetadata;
        if (flacStreamMetadata == null) {
            // In the Ogg FLAC mapping the first packet holds STREAMINFO 17 bytes in. The copy
            // taken from offset 9 becomes the format's initialization data.
            this.streamMetadata = new FlacStreamMetadata(data, 17);
            byte[] copyOfRange = Arrays.copyOfRange(data, 9, parsableByteArray.limit());
            setup.format = this.streamMetadata.getFormat(copyOfRange, null);
            return true;
        }
        byte b = data[0];
        // Masking with 127 drops the last-metadata-block flag. Type 3 is a SEEKTABLE: it replaces
        // the metadata and yields a seek map whose start position is filled in once the first
        // frame arrives.
        if ((b & Byte.MAX_VALUE) == 3) {
            FlacStreamMetadata.SeekTable seekTable = FlacMetadataReader.readSeekTableMetadataBlock(parsableByteArray);
            FlacStreamMetadata metadataWithSeekTable = flacStreamMetadata.copyWithSeekTable(seekTable);
            this.streamMetadata = metadataWithSeekTable;
            FlacSeekMap flacSeekMap = new FlacSeekMap();
            flacSeekMap.streamMetadata = metadataWithSeekTable;
            flacSeekMap.seekTable = seekTable;
            flacSeekMap.startPosition = -1L;
            flacSeekMap.endPosition = -1L;
            this.seekMap = flacSeekMap;
            return true;
        }
        // Any other metadata block is skipped. A first byte of 0xFF is frame sync, which means
        // audio has started.
        if (b != -1) {
            return true;
        }
        FlacSeekMap pendingSeekMap = this.seekMap;
        if (pendingSeekMap != null) {
            pendingSeekMap.startPosition = j;
            setup.seekMap = pendingSeekMap;
        }
        // Header reading ends here, so the format set from the first packet must exist; returning
        // false stops further header reads.
        Assertions.checkNotNull((Format) setup.format);
        return false;
    }

    @Override
    public final void reset(boolean z) {
        super.reset(z);
        // Only a full reset discards the parsed metadata and seek map, which forces the headers to
        // be read again.
        if (z) {
            this.streamMetadata = null;
            this.seekMap = null;
        }
    }
}
