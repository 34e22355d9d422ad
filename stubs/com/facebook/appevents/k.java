// Stands in for BidMachine's logger (R8 name com.facebook.appevents.k): Log lines while enabled.
package com.facebook.appevents;

import android.util.Log;

public class k {

    /** Whether logging is on. */
    public static volatile boolean a_4 = true;

    /** Logs String.format(format, args) under the tag's text, as an error or as debug. */
    public static void i(Object tag, String format, boolean isError, Object... args) {
        String message = args.length == 0 ? format : String.format(format, args);
        String tagText = tag == null ? "BidMachine" : String.valueOf(tag);
        if (isError) {
            Log.e(tagText, message);
        } else {
            Log.d(tagText, message);
        }
    }
}
