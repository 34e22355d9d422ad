// Stands in for the Smaato SOMA SDK entry point: only whether it has been initialised.
package com.smaato.soma;

import android.content.Context;

public class SOMA {

    private static volatile boolean initialized;

    public static void init(Context context) {
        initialized = context != null;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
