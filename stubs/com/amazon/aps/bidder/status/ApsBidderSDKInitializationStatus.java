// Stands in for the APS SDK: the outcome of a bidder adapter's initialisation.
package com.amazon.aps.bidder.status;

public enum ApsBidderSDKInitializationStatus {
    SUCCESS, FAILURE
}
