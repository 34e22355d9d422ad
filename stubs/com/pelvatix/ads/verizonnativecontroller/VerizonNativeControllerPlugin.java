// Stands in for the Verizon Ads SDK's native controller plugin: registering it hands the controller the application context.
package com.pelvatix.ads.verizonnativecontroller;

import android.content.Context;

public class VerizonNativeControllerPlugin {

    static Context applicationContext;

    public VerizonNativeControllerPlugin(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
