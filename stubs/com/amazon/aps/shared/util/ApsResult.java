// Stands in for the APS SDK: outcome of an async task.
package com.amazon.aps.shared.util;

public enum ApsResult {
    SUCCESS, FAILURE
}
