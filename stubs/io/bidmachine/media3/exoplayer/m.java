// Stands in for BidMachine's shaded media3 (R8 name exoplayer.m): a playback error with its type and code.
package io.bidmachine.media3.exoplayer;

public class m extends Exception {

    public final int type;
    public final int errorCode;

    public m(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
