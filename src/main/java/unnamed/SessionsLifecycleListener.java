/*
 * Reacts to deletion of the FirebaseApp by logging a warning and turning the shared
 * SessionController off through its enabled flag.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.FirebaseAppLifecycleListener;

public final class SessionsLifecycleListener implements FirebaseAppLifecycleListener {
    public final SessionController sessionController;

    public SessionsLifecycleListener(SessionController sessionController) {
        this.sessionController = sessionController;
    }

    @Override // com.google.firebase.FirebaseAppLifecycleListener
    public final void a() {
        Log.w("FirebaseSessions", "FirebaseApp instance deleted. Sessions library will stop collecting data.");
        // Nothing else is torn down here; the controller's enabled flag is the only state changed.
        this.sessionController.enabled = false;
    }
}
