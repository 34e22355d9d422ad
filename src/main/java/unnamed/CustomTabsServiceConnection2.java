/*
 * Handles a custom tabs service connection in one of two ways chosen by type. Type 0 warms the
 * client up and unbinds straight away, and any other type hands a new session to a
 * ManageDataLauncherActivity.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import com.google.androidbrowserhelper.trusted.ManageDataLauncherActivity;

public final class CustomTabsServiceConnection2 extends CustomTabsServiceConnection {
    public final Context context;
    public final int type;

    public CustomTabsServiceConnection2(Context context, int type) {
        super();
        this.type = type;
        this.context = context;
    }

    private final void ignoreConnection(ComponentName name) {
    }

    private final void ignoreDisconnection(ComponentName name) {
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, TabsClient client) {
        Context context = this.context;
        switch (this.type) {
            // Here the stored context must be a ManageDataLauncherActivity or the cast throws, and
            // an activity that is already finishing gets no session.
            default: {
                ManageDataLauncherActivity activity = (ManageDataLauncherActivity) context;
                if (activity.isFinishing()) return;
                ManageDataLauncherActivity.a(activity, client.newSession(null, null));
                return;
            }
            case 0: {
                client.warmup();
                // Unbinding this connection from the same context releases the binding once warmup
                // has been requested, so the connection must have been bound through that context.
                context.unbindService(this);
                return;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        int type = this.type;
    }
}
