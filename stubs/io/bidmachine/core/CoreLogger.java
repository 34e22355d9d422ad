// Stands in for BidMachine's core logger: one line from a message or a lazy message.
package io.bidmachine.core;

import android.util.Log;

public class CoreLogger {

    public static void log(Object message) {
        Log.d("BidMachine", Logger.text(message));
    }
}
