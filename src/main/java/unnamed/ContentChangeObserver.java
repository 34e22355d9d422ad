/*
 * Reacts to a change at the watched content URI by recomputing audio capabilities and passing them
 * to the AudioCapabilitiesWatcher held as target. The mode fixed at construction picks one of two
 * parallel pipelines: mode 0 uses the androidx media3 types, and any other mode uses the
 * io.bidmachine equivalents. Both read context, audio attributes and routed device from the same
 * watcher.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import androidx.media3.common.AudioAttributes;

public final class ContentChangeObserver extends ContentObserver {
    public final int mode;
    public final Object target;
    public final ContentResolver resolver;
    public final Uri uri;

    public ContentChangeObserver(Object target, Handler handler, ContentResolver resolver, Uri contentUri, int mode) {
        super(handler);
        this.mode = mode;
        this.target = target;
        this.resolver = resolver;
        this.uri = contentUri;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Any mode other than 0 takes the default branch, not just 1. In both branches target must
        // be an AudioCapabilitiesWatcher, or the cast throws ClassCastException.
        switch (mode) {
            case 0: {
                AudioCapabilitiesWatcher holder = (AudioCapabilitiesWatcher) target;
                // The watcher stores attributes and routed device untyped, so for this branch they
                // must hold the androidx types.
                AudioSupport controller = AudioSupport.query(holder.context, (AudioAttributes) holder.audioAttributes,
                        (RoutedDevice) holder.routedDevice);
                holder.applyCapabilities(controller);
                break;
            }
            default: {
                AudioCapabilitiesWatcher holder = (AudioCapabilitiesWatcher) target;
                io.bidmachine.media3.exoplayer.audio.b controller = io.bidmachine.media3.exoplayer.audio.b.c(
                        holder.context, (io.bidmachine.media3.common.c) holder.audioAttributes,
                        (io.bidmachine.iab.mraid.m) holder.routedDevice);
                holder.applyShadedCapabilities(controller);
                break;
            }
        }
    }
}
