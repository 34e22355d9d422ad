// Stands in for the APS SDK: severity of an analytics event.
package com.amazon.aps.shared.analytics;

public enum APSEventSeverity {
    FATAL, ERROR
}
