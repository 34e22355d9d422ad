// Stands in for BidMachine: an ad network adapter.
package io.bidmachine;

public class NetworkAdapter {
}
