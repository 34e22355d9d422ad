// Stands in for BidMachine: how opening a URL went.
package io.bidmachine.util;

public enum LaunchResult {
    SUCCESS, FAILED, INVALID_URI
}
