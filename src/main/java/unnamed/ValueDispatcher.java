/*
 * Receives values from a ChangeNotifier and forwards each one, with the stored target, to a static
 * method chosen by type.
 */
package unnamed;

import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.AudioVolumeObserver;
import com.smaato.sdk.richmedia.widget.OrientationChangeWatcher;

public final class ValueDispatcher implements ChangeNotifier.Listener {
    public final int type;
    public final Object target;

    public ValueDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.notifier.ChangeNotifier.Listener
    public final void onNextValue(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        // Type 0 sends an Integer to AudioVolumeObserver.a, and 1 sends a Boolean to
        // NetworkStateMonitor.c. Any other type sends a Whatever to OrientationChangeWatcher.a.
        // The target and value must match these casts, or a ClassCastException is thrown.
        switch (i) {
            case 0:
                AudioVolumeObserver.a((AudioVolumeObserver) obj2, (Integer) obj);
                return;
            case 1:
                NetworkStateMonitor.c((NetworkStateMonitor) obj2, (Boolean) obj);
                return;
            default:
                OrientationChangeWatcher.a((OrientationChangeWatcher) obj2, (Whatever) obj);
                return;
        }
    }
}
