// Stands in for BidMachine: the ad formats.
package io.bidmachine;

public enum AdsType {
    Banner, Interstitial, Rewarded, Native
}
