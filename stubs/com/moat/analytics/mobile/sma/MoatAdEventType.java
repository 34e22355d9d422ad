// Stands in for the Moat analytics SDK (Smaato build): the video event kinds used here.
package com.moat.analytics.mobile.sma;

public enum MoatAdEventType {
    AD_EVT_COMPLETE
}
