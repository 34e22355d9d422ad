/*
 * Handles spatializer availability and enabled changes with the same action: kind 0 has a
 * DefaultTrackSelector re-check its audio channel count constraints, and any other kind refreshes
 * a SelectorHolder. The boolean state argument is ignored; only the change itself triggers the
 * work.
 */
package unnamed;

import android.media.Spatializer;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final int kind;
    public final Object target;

    /**
     * target must match kind, a DefaultTrackSelector for kind 0 and a SelectorHolder otherwise, or
     * the casts in both callbacks throw ClassCastException.
     */
    public SpatializerStateListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean z2) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((DefaultTrackSelector) obj).maybeInvalidateForAudioChannelCountConstraints();
                break;
            default:
                SelectorHolder selectorHolder = (SelectorHolder) obj;
                Selection selection = SelectorHolder.selection;
                selectorHolder.refresh();
                break;
        }
    }

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean z2) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((DefaultTrackSelector) obj).maybeInvalidateForAudioChannelCountConstraints();
                break;
            default:
                SelectorHolder selectorHolder = (SelectorHolder) obj;
                Selection selection = SelectorHolder.selection;
                selectorHolder.refresh();
                break;
        }
    }
}
