// Stands in for BidMachine (R8 name internal.e): the SDK's context.
package io.bidmachine.internal;

import android.content.Context;

public class e {

    public final Context a;

    public e(Context context) {
        this.a = context;
    }
}
