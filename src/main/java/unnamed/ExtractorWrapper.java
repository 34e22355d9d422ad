/*
 * Extractor decorator that passes every operation to a delegate extractor. It inserts its own
 * output wrapper between the delegate and the real sink. Before a seek, that wrapper resets the
 * reader attached to each track it has seen.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;

public final class ExtractorWrapper implements Extractor2 {
    /**
     * Null until attachOutput runs, and replaced on each later call; seek only resets readers
     * while it is set.
     */
    public WrappedExtractorOutput trackState;
    public final Extractor2 delegate;
    public final OutputFactory outputFactory;

    public ExtractorWrapper(Extractor2 delegate, OutputFactory outputFactory) {
        this.delegate = delegate;
        this.outputFactory = outputFactory;
    }

    @Override
    public final Extractor2 getUnderlying() {
        return delegate;
    }

    @Override
    public final void attachOutput(OutputSink output) {
        // The wrapper is built before the delegate sees it, so every track the delegate creates
        // goes through outputFactory.
        trackState = new WrappedExtractorOutput(output, outputFactory);
        delegate.attachOutput(trackState);
    }

    @Override
    public final int readNext(InputSource input, SeekPosition seek) throws IOException {
        return delegate.readNext(input, seek);
    }

    @Override
    public final boolean canRead(InputSource input) {
        return delegate.canRead(input);
    }

    @Override
    public final void release() {
        delegate.release();
    }

    @Override
    public final void seek(long position, long timeUs) {
        WrappedExtractorOutput state = trackState;
        if (state != null) {
            // Reset every per-track reader before the underlying extractor seeks.
            SparseArray tracks = state.tracks;
            // Readers can be null for tracks that have none, and those tracks are skipped.
            for (int i = 0; i < tracks.size(); i++) {
                TrackReader reader = ((WrappedTrackOutput) tracks.valueAt(i)).reader;
                if (reader != null) {
                    reader.reset();
                }
            }
        }
        // This always runs, even when no output has been attached yet.
        delegate.seek(position, timeUs);
    }
}
