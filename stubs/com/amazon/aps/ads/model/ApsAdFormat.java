// Stands in for the APS SDK: ad formats of a slot.
package com.amazon.aps.ads.model;

public enum ApsAdFormat {
    BANNER, LEADERBOARD, MREC, BANNER_SMART
}
