/*
 * Wraps a SeekMap but reports its duration from the DurationSource's durationUs field, which is
 * read afresh on each call.
 */
package unnamed;

public final class SourceDurationProvider extends SeekMapWrapper {

    public final DurationSource source;

    public SourceDurationProvider(final DurationSource durationSource, SeekMap seekMap) {
        super(seekMap);
        this.source = durationSource;
    }

    @Override
    public final long getDurationUs() {
        return this.source.durationUs;
    }
}
