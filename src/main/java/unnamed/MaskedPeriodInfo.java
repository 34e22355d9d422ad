/*
 * Holds a source wrapped in MaskingMediaSource with lazy preparation off, plus the window index
 * and time given at construction; index stays mutable.
 */
package unnamed;

import com.google.android.exoplayer2.source.MaskingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public final class MaskedPeriodInfo {

    public final MaskingMediaSource maskedSource;
    public final long timeUs;
    public final int windowIndex;

    public int index;

    public MaskedPeriodInfo(MediaSource mediaSource, int windowIndex, long timeUs) {
        maskedSource = new MaskingMediaSource(mediaSource, false);
        this.windowIndex = windowIndex;
        this.timeUs = timeUs;
    }
}
