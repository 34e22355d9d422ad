/*
 * Service connection base for a Custom Tabs service: once bound, it wraps the raw binder in a
 * ServiceTabsClient and hands it to the subclass callback, so setApplicationContext must be called
 * before the service connects.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsService;

public abstract class TabsServiceConnection implements ServiceConnection {
    private Context mApplicationContext;

    public Context getApplicationContext() {
        return this.mApplicationContext;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Without a context no client can be built, so DispatchAdapter.throwIllegalState is called
        // and the subclass callback is skipped.
        if (this.mApplicationContext != null) {
            onCustomTabsServiceConnected(name, new ServiceTabsClient(ICustomTabsService.Stub.asInterface(service), name, this.mApplicationContext));
        } else {
            DispatchAdapter.throwIllegalState("Custom Tabs Service connected before an application"
                    + "context has been provided.");
        }
    }

    public abstract void onCustomTabsServiceConnected(ComponentName componentName, TabsClient client);

    public void setApplicationContext(Context context) {
        this.mApplicationContext = context;
    }
}
