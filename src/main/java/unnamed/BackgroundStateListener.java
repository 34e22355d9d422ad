/*
 * Forwards each foreground or background change reported by BackgroundDetector to every
 * FirebaseRemoteConfig instance in RemoteConfigRegistry.configInstances. Each instance can then
 * adjust its config-update handling. The map is walked while holding the RemoteConfigRegistry
 * class lock, so the walk is serialized with any other code that synchronizes on that class.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.util.Clock;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateListener implements BackgroundDetector.BackgroundStateChangeListener {

    public static final AtomicReference instanceRef = new AtomicReference();

    @Override // com.google.android.gms.common.api.internal.BackgroundDetector.BackgroundStateChangeListener
    public final void onBackgroundStateChanged(boolean z) {
        Clock clock = RemoteConfigRegistry.defaultClock;
        synchronized (RemoteConfigRegistry.class) {
            Iterator it = RemoteConfigRegistry.configInstances.values().iterator();
            while (it.hasNext()) {
                ((FirebaseRemoteConfig) it.next()).setConfigUpdateBackgroundState(z);
            }
        }
    }
}
