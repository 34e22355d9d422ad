/*
 * Holds the per-sample table of an MP4 track as parallel arrays, with an offset, a size, a
 * timestamp and flags for each sample. It also keeps the largest sample size and the track
 * duration. The constructor checks that the arrays line up and tags the final sample. A lookup
 * finds the nearest sync sample at or after a given time.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class Mp4SampleTable {
    public final Track track;
    public final long[] offsets;
    public final int[] sizes;
    /**
     * Supplied by the caller and not checked against sizes.
     */
    public final int maximumSize;
    public final long[] timestamps;
    public final int[] flags;
    public final long durationUs;
    /**
     * Equals every array's length, since the constructor requires all lengths to match.
     */
    public final int sampleCount;

    public Mp4SampleTable(Track track, long[] offsets, int[] sizes, int maximumSize, long[] timestamps, int[] flags, long durationUs) {
        // All four arrays must have the same length, one entry per sample. Any mismatch throws
        // IllegalArgumentException.
        Assertions.checkArgument(sizes.length == timestamps.length);
        Assertions.checkArgument(offsets.length == timestamps.length);
        Assertions.checkArgument(flags.length == timestamps.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maximumSize = maximumSize;
        this.timestamps = timestamps;
        this.flags = flags;
        this.durationUs = durationUs;
        sampleCount = offsets.length;
        // An empty table has no final sample to mark. flags is the caller's own array and is
        // changed in place, so with three samples only flags[2] gains bit 0x20000000.
        if (flags.length > 0) {
            // Mark the final sample.
            flags[flags.length - 1] |= 0x20000000;
        }
    }

    // Returns the index of the first sample flagged as a sync sample at or after the given time, or -1.
    public final int indexOfSyncSampleAtOrAfter(long timeUs) {
        long[] timestamps = this.timestamps;
        // With inclusive set to true, the search starts at the first index whose timestamp is at
        // least timeUs, and the loop then scans forward for flag bit 1. Because stayInBounds is
        // false, a time past the last sample yields timestamps.length, so the loop does not run.
        // For example, with timestamps 0, 33 and 66, only sample 0 flagged and timeUs 10, the scan
        // starts at index 1 and returns -1.
        for (int index = Util.binarySearchCeil(timestamps, timeUs, true, false); index < timestamps.length; index++) {
            if ((flags[index] & 1) != 0) {
                return index;
            }
        }
        return -1;
    }
}
