// Stands in for BidMachine's core logger: a keyed line built from a message or a lazy message.
package io.bidmachine.core;

import android.util.Log;

import io.bidmachine.utils.lazy.LazyInitializer;

public class Logger {

    public static void log(String key, Object message) {
        Log.d("BidMachine", key + ": " + text(message));
    }

    static String text(Object message) {
        return String.valueOf(message instanceof LazyInitializer ? ((LazyInitializer) message).get() : message);
    }
}
