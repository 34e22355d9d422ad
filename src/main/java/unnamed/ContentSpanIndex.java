/*
 * Tracks, for one content key, an ordered set of cached spans and a list of locked ranges.
 * findSpan returns the span covering a position or a hole span up to the next cached one, and
 * getCachedLength builds on it to measure cached bytes from offset zero.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public final class ContentSpanIndex {

    public final int id;
    public final String key;
    public ContentMetadata metadata;
    public final TreeSet<CachedSpan> cachedSpans = new TreeSet<>();
    public final ArrayList<LockedRange> lockedRanges = new ArrayList<>();

    public ContentSpanIndex(int id, String key, ContentMetadata metadata) {
        this.id = id;
        this.key = key;
        this.metadata = metadata;
    }

    public final long getCachedLength(long position) {
        Assertions.checkArgument(true);
        Assertions.checkArgument(position >= 0);
        // The lookup always starts at offset 0 with position as the requested length; a non-cached
        // span of length 40 with position 300 returns -40.
        CachedSpan span = findSpan(0L, position);
        if (!span.isCached) {
            long spanLength = Long.MAX_VALUE;
            if (span.length != -1) {
                spanLength = span.length;
            }
            return -Math.min(spanLength, position);
        }
        long endLimit = position >= 0 ? position : Long.MAX_VALUE;
        long endPosition = span.position + span.length;
        if (endPosition < endLimit) {
            // Merges following spans that touch or overlap; spans [0,100) and [100,150) with
            // position 300 give 150.
            Iterator<CachedSpan> it = this.cachedSpans.tailSet(span, false).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CachedSpan next = it.next();
                if (next.position > endPosition) {
                    break;
                }
                endPosition = Math.max(endPosition, next.position + next.length);
                if (endPosition >= endLimit) {
                    break;
                }
            }
        }
        return Math.min(endPosition, position);
    }

    public final CachedSpan findSpan(long position, long length) {
        CachedSpan lookupSpan = new CachedSpan(this.key, position, -1L, -9223372036854775807L, null);
        CachedSpan floorSpan = this.cachedSpans.floor(lookupSpan);
        // A floor span ending past position covers it; otherwise a hole runs to the ceiling span's
        // start, capped by length unless it is -1, e.g. position 50, ceiling 80, length 100 gives
        // 30.
        if (floorSpan != null && floorSpan.position + floorSpan.length > position) {
            return floorSpan;
        }
        CachedSpan ceilSpan = this.cachedSpans.ceiling(lookupSpan);
        if (ceilSpan != null) {
            long holeLength = ceilSpan.position - position;
            if (length != -1) {
                holeLength = Math.min(holeLength, length);
            }
            return new CachedSpan(this.key, position, holeLength, -9223372036854775807L, null);
        }
        return new CachedSpan(this.key, position, length, -9223372036854775807L, null);
    }

    public final boolean isFullyLocked(long position, long length) {
        for (int i = 0; i < this.lockedRanges.size(); i++) {
            LockedRange range = this.lockedRanges.get(i);
            long start = range.start;
            long rangeLength = range.length;
            // A range of length -1 locks everything from its start; a bounded one only contains
            // bounded requests, e.g. start 10 length 20 contains 15 length 10.
            if (rangeLength != -1) {
                if (length != -1 && start <= position && position + length <= start + rangeLength) {
                    return true;
                }
            } else if (position >= start) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object thatObj) {
        if (this == thatObj) {
            return true;
        }
        if (thatObj == null || getClass() != thatObj.getClass()) {
            return false;
        }
        ContentSpanIndex that = (ContentSpanIndex) thatObj;
        return this.id == that.id && this.key.equals(that.key) && this.cachedSpans.equals(that.cachedSpans) && this.metadata.equals(that.metadata);
    }

    @Override
    public final int hashCode() {
        // The hash omits cachedSpans, which equals compares, so equal objects still hash equally.
        int result = HashUtils.hashStep(this.id * 31, 31, this.key);
        return this.metadata.hashCode() + result;
    }
}
