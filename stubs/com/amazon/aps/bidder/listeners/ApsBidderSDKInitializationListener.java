// Stands in for the APS SDK: told when a bidder adapter has initialised.
package com.amazon.aps.bidder.listeners;

import com.amazon.aps.bidder.status.ApsBidderSDKInitializationStatus;

public interface ApsBidderSDKInitializationListener {
    void OnInitializationComplete(ApsBidderSDKInitializationStatus status, String message);
}
