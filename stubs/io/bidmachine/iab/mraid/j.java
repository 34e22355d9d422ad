// Stands in for BidMachine's MRAID ad process (R8 name iab.mraid.j): holds the process callback.
package io.bidmachine.iab.mraid;

import io.bidmachine.AdProcessCallback;

public class j {

    public final AdProcessCallback a;

    public j(AdProcessCallback callback) {
        this.a = callback;
    }
}
