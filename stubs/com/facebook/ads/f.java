// Stands in for BidMachine's init retry (R8 name com.facebook.ads.f): starts the init request of its state again.
package com.facebook.ads;

import io.bidmachine.d2;

public class f implements Runnable {

    public final d2 state;

    public f(d2 state) {
        this.state = state;
    }

    @Override
    public void run() {
        Runnable request = state.request;
        if (request != null) {
            request.run();
        }
    }
}
