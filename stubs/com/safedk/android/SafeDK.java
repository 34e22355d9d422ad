// Stands in for the SafeDK runtime: holds the application context.
package com.safedk.android;

import android.app.ActivityThread;
import android.content.Context;

public class SafeDK {

    private static final SafeDK INSTANCE = new SafeDK();

    private volatile Context applicationContext;

    public static SafeDK getInstance() {
        return INSTANCE;
    }

    /** The context captured when a provider started (DexBridge.providerOnCreateBefore), else the running application. */
    public Context getApplicationContext() {
        Context context = applicationContext;
        return context != null ? context : ActivityThread.currentApplication();
    }

    public void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
