// Stands in for the Fractional Media SDK: error codes of its ad requests.
package com.fractionalmedia.sdk;

public enum AdZoneError {
    /** SDK not started. */
    E_30000,
    /** No ad for the zone. */
    E_30102,
    E_30400,
    /** Ad request in an invalid state to show. */
    E_30502,
    E_30600,
    E_30700
}
