// Stands in for BidMachine: a network adapter that takes part in header bidding.
package io.bidmachine;

public class HeaderBiddingAdapter extends NetworkAdapter {
}
