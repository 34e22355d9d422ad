// Stands in for the APS SDK: the publisher's registration, holding the application context.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {

    private static Context context;

    public static void getInstance(String appKey, Context context) {
        AdRegistration.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
