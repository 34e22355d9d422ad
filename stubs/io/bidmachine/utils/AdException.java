// Stands in for BidMachine's ad error: its code (errorCode, also a), description (b), the error it came
// from (d), and whether it is tracked.
package io.bidmachine.utils;

public class AdException extends Exception {

    public final int errorCode;
    public final int a;
    public final String b;
    public final AdException d;
    public boolean shouldTrack = true;

    public AdException(int code, String description, AdException reason) {
        super(description, reason);
        this.errorCode = code;
        this.a = code;
        this.b = description;
        this.d = reason;
    }
}
