/*
 * A Runnable that defers one of two static CrashlyticsCore calls and passes it the stored core and
 * settings provider. The type fixed at construction picks the call. Type 0 calls j. Every other
 * value, including negatives, calls f. Nothing runs until run() is invoked, so the call happens on
 * whatever thread executes this runnable.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

public final class CrashlyticsRunnable implements Runnable {
    public final int type;
    public final CrashlyticsCore core;
    public final SettingsProvider settingsProvider;

    public CrashlyticsRunnable(CrashlyticsCore core, SettingsProvider settingsProvider, int type) {
        this.type = type;
        this.core = core;
        this.settingsProvider = settingsProvider;
    }
    
    @Override
    public final void run() {
        switch (this.type) {
            default: {
                CrashlyticsCore.f(this.core, this.settingsProvider);
                break;
            }
            case 0: {
                CrashlyticsCore.j(this.core, this.settingsProvider);
                break;
            }
        }
    }
}
