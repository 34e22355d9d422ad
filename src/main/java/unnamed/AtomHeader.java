/*
 * Builds an eight-byte header from three different input and buffer types without consuming the
 * input. The two ParsableByteArray variants fill the buffer's first eight bytes, rewind to zero,
 * and read a big-endian int type followed by a little-endian unsigned 32-bit size. All three peek
 * methods build the header through the constructor that takes a boolean, which sets the fields
 * directly.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public final class AtomHeader {

    public final int type;
    public final long size;

    public AtomHeader(int type, long size) {
        io.bidmachine.media3.common.util.a.b(size >= 0L);
        this.type = type;
        this.size = size;
    }

    public static AtomHeader peekHeaderFromInput(ExtractorInput input, com.google.android.exoplayer2.util.ParsableByteArray buffer) throws IOException {
        // peekFully leaves the input position unchanged, so the caller can inspect the header
        // before consuming it. The buffer must hold at least eight bytes.
        input.peekFully(buffer.getData(), 0, 8);
        buffer.setPosition(0);
        int readInt = buffer.readInt();
        long readLittleEndianUnsignedInt = buffer.readLittleEndianUnsignedInt();
        return new AtomHeader(readInt, false, readLittleEndianUnsignedInt);
    }

    public static AtomHeader peekHeaderFromMedia(io.bidmachine.media3.extractor.m input, io.bidmachine.media3.common.util.o buffer) {
        input.peekFully(buffer.a_4, 0, 8);
        buffer.F(0);
        int type = buffer.g();
        long size = buffer.k();
        return new AtomHeader(type, false, size);
    }

    public static AtomHeader peekHeader(PeekableInput input, ParsableByteArray buffer) {
        input.peekFully(buffer.getData(), 0, 8);
        buffer.setPosition(0);
        int readInt = buffer.readInt();
        long readLittleEndianUnsignedInt = buffer.readLittleEndianUnsignedInt();
        return new AtomHeader(readInt, false, readLittleEndianUnsignedInt);
    }

    /**
     * True only for type 0 or 1; for example, type 1 gives true and type 2 gives false.
     */
    public boolean isKnownType() {
        int i = this.type;
        if (i != 0) {
            return i == 1;
        }
        return true;
    }

    /**
     * Skips the size >= 0 expression that the two-argument constructor passes on. The boolean
     * argument is not read.
     */
    public AtomHeader(int type, boolean unchecked, long size) {
        this.type = type;
        this.size = size;
    }
}
