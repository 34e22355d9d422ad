// Stands in for BidMachine's error (R8 name gam_dynamic.e): a message and a code.
package io.bidmachine.ads.networks.gam_dynamic;

public class e {

    public final String message;
    public final int code;

    public e(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
