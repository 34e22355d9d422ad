// Stands in for BidMachine/Moloco helpers (R8 name publisher.k0): the SDK's preferences and protobuf times.
package com.moloco.sdk.internal.publisher;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.protobuf.Timestamp;

public class k0 {

    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("io.bidmachine", Context.MODE_PRIVATE);
    }

    public static Timestamp v(long millis) {
        return Timestamp.newBuilder().setSeconds(Math.floorDiv(millis, 1000L)).setNanos((int) Math.floorMod(millis, 1000L) * 1_000_000).build();
    }
}
