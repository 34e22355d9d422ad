/*
 * Immutable snapshot of media state, built either from explicit values or from a Parcel. The
 * Parcel constructor reads the fields in a fixed order: time, three flag bytes, the entry count
 * and entries, offset, a flag byte, size, width, height and rotation. Any writer must use exactly
 * that order.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaSnapshot {
    public final long offsetUs;
    public final boolean enabled;
    public final boolean locked;
    public final boolean active;
    public final boolean flagged;
    public final long timeUs;
    public final long sizeBytes;
    public final List entries;
    public final int height;
    public final int width;
    public final int rotation;

    /**
     * The parameter order differs from the parcel order: active comes before locked, and width
     * before height.
     */
    public MediaSnapshot(long timeUs, boolean enabled, boolean active, boolean locked,
                         ArrayList entries, long offsetUs, boolean flagged, long sizeBytes,
                         int width, int height, int rotation) {
        this.timeUs = timeUs;
        this.enabled = enabled;
        this.active = active;
        this.locked = locked;
        // Wraps the caller's list rather than copying it, so later changes to that list stay
        // visible through entries.
        this.entries = Collections.unmodifiableList(entries);
        this.offsetUs = offsetUs;
        this.flagged = flagged;
        this.sizeBytes = sizeBytes;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public MediaSnapshot(Parcel in) {
        timeUs = in.readLong();
        // A flag reads true only for byte 1; any other byte, including 2, gives false.
        enabled = in.readByte() == 1;
        active = in.readByte() == 1;
        locked = in.readByte() == 1;
        // The count comes before the entries, and each entry is an int followed by a long. A count
        // of 0 gives an empty list, and a negative count makes the ArrayList constructor throw.
        int entryCount = in.readInt();
        ArrayList entries = new ArrayList<>(entryCount);
        for (int i = 0; i < entryCount; ++i) {
            TrackEntry trackEntry = new TrackEntry(in.readInt(), in.readLong());
            entries.add(trackEntry);
        }
        this.entries = Collections.unmodifiableList(entries);
        offsetUs = in.readLong();
        flagged = in.readByte() == 1;
        sizeBytes = in.readLong();
        width = in.readInt();
        height = in.readInt();
        rotation = in.readInt();
    }
}
