// Stands in for the APS SDK: type of an analytics event.
package com.amazon.aps.shared.analytics;

public enum APSEventType {
    EXCEPTION
}
