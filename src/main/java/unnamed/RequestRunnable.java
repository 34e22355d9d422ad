/*
 * Runnable that runs one of two static operations on a stored ad request, chosen by a fixed
 * opcode.
 */
package unnamed;

import com.amazon.device.ads.DTBAdRequest;

public final class RequestRunnable implements Runnable {
    public final int opcode;
    public final DTBAdRequest request;

    public RequestRunnable(DTBAdRequest request, int opcode) {
        this.opcode = opcode;
        this.request = request;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        DTBAdRequest request = this.request;
        // Opcode 0 calls one operation, and any other value, including negatives, calls the other.
        switch (opcode) {
            case 0: {
                DTBAdRequest.a(request);
                return;
            }
            default: {
                DTBAdRequest.c(request);
            }
        }
    }
}
