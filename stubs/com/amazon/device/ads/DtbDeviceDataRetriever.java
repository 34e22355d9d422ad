// Stands in for the APS SDK: device facts read from the registered context.
package com.amazon.device.ads;

import android.content.Context;

public class DtbDeviceDataRetriever {

    /** A device whose smallest screen width is at least 600dp counts as a tablet. */
    public static boolean isTablet() {
        Context context = AdRegistration.getContext();
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
