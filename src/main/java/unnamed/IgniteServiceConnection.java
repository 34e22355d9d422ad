/*
 * Connection class whose mode, fixed at construction, decides on each overridden call between the
 * inherited behaviour, the delegate, or doing nothing. Mode 1 switches the connection off: status
 * checks return false, getContext and getService return null, and connection events, credential
 * results and notifications are dropped without reaching the base class. Mode 0 answers
 * getPackageName, getToken and isRegistered from the delegate and uses the base class for
 * everything else. Any other mode uses the base class for every overridden method.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

public final class IgniteServiceConnection extends BaseIgniteConnection {
    /**
     * Read on every call and never changed after construction, so one instance keeps a single
     * behaviour; only 0 and 1 are treated specially.
     */
    public final int mode;

    public IgniteServiceConnection(IgniteServiceDelegate serviceDelegate, IgniteListener listener, int i) {
        super(serviceDelegate, listener);
        this.mode = i;
    }

    private final void handleBinding(ComponentName componentName, IBinder iBinder) {
    }

    private final void handleConnection(ComponentName componentName, IBinder iBinder) {
    }

    private final void handleUnbinding(ComponentName componentName) {
    }

    private final void logCredentials(String str, String str2) {
    }

    private final void logError(String str) {
    }

    private final void logInfo(String str) {
    }

    private final void logStatus(String str) {
    }

    private final void logWarning(String str) {
    }

    private final void resetState() {
    }

    @Override
    public boolean isAvailable() {
        // Mode 1 answers false without consulting the base class; mode 0 and every other mode
        // return the base result.
        switch (this.mode) {
            case 1:
                return false;
            default:
                return super.isAvailable();
        }
    }

    @Override
    public void disconnect() {
        // In mode 1 disconnect does nothing, so base-class state is left as it is.
        switch (this.mode) {
            case 1:
                return;
            default:
                super.disconnect();
                return;
        }
    }

    @Override
    public boolean isConnected() {
        switch (this.mode) {
            case 1:
                return false;
            default:
                return super.isConnected();
        }
    }

    @Override
    public String getPackageName() {
        // Mode 0 reads the package name from the delegate; with getToken and isRegistered this is
        // one of three getters that treat mode 0 apart.
        switch (this.mode) {
            case 0:
                return delegate.getPackageName();
            default:
                return super.getPackageName();
        }
    }

    @Override
    public boolean isReady() {
        switch (this.mode) {
            case 1:
                return false;
            default:
                return super.isReady();
        }
    }

    @Override
    public Context getContext() {
        switch (this.mode) {
            case 1:
                // Callers in mode 1 must handle a null context.
                return null;
            default:
                return super.getContext();
        }
    }

    @Override
    public boolean isBinding() {
        switch (this.mode) {
            case 1:
                return false;
            default:
                return super.isBinding();
        }
    }

    @Override
    public String getToken() {
        switch (this.mode) {
            case 0:
                return delegate.getToken();
            default:
                return super.getToken();
        }
    }

    @Override
    public boolean isRegistered() {
        switch (this.mode) {
            case 0:
                return delegate.isRegistered();
            default:
                return super.isRegistered();
        }
    }

    @Override
    public IIgniteServiceAPI getService() {
        switch (this.mode) {
            case 1:
                // Mode 1 hands back no service interface, so callers must check for null before
                // use.
                return null;
            default:
                return super.getService();
        }
    }

    @Override
    public void onCredentialsRequestFailed(String str) {
        switch (this.mode) {
            case 1:
                return;
            default:
                super.onCredentialsRequestFailed(str);
                return;
        }
    }

    @Override
    public void onCredentialsRequestSuccess(String str, String str2) {
        switch (this.mode) {
            case 1:
                return;
            default:
                super.onCredentialsRequestSuccess(str, str2);
                return;
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // In mode 1 the binder is dropped and the base class never receives it.
        switch (this.mode) {
            case 1:
                return;
            default:
                super.onServiceConnected(componentName, iBinder);
                return;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // A disconnect event is likewise swallowed in mode 1.
        switch (this.mode) {
            case 1:
                return;
            default:
                super.onServiceDisconnected(componentName);
                return;
        }
    }

    @Override
    public void notifyWarning(String str) {
        // Warnings, errors and info messages are all suppressed in mode 1 and passed to the base
        // class otherwise.
        switch (this.mode) {
            case 1:
                return;
            default:
                super.notifyWarning(str);
                return;
        }
    }

    @Override
    public void notifyError(String str) {
        switch (this.mode) {
            case 1:
                return;
            default:
                super.notifyError(str);
                return;
        }
    }

    @Override
    public void notifyInfo(String str) {
        switch (this.mode) {
            case 1:
                return;
            default:
                super.notifyInfo(str);
                return;
        }
    }

    @Override
    public void notifyServiceConnection(ComponentName componentName, IBinder iBinder) {
        switch (this.mode) {
            case 1:
                return;
            default:
                super.notifyServiceConnection(componentName, iBinder);
                return;
        }
    }
}
