// Stands in for BidMachine: the public listener of a URL launch.
package io.bidmachine.util;

public interface LaunchListener extends LaunchCallback {
}
