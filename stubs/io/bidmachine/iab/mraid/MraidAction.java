// Stands in for BidMachine: an MRAID action by number.
package io.bidmachine.iab.mraid;

public class MraidAction {

    public final int action;

    public MraidAction(int action) {
        this.action = action;
    }
}
