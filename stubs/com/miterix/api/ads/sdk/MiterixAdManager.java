// Stands in for the Miterix SDK: its one-time initialisation.
package com.miterix.api.ads.sdk;

import android.content.Context;

public class MiterixAdManager {

    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean wasInitialized() {
        return applicationContext != null;
    }
}
