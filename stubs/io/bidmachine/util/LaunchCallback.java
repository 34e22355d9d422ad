// Stands in for BidMachine: hears how opening a URL went.
package io.bidmachine.util;

public interface LaunchCallback {
    void onLaunchResult(LaunchResult result);
}
