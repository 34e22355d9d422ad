// Stands in for the Moloco SDK: reports crashes of its ad screens.
package com.moloco.sdk.internal.error.crash.delivery;

public class CrashReporter {
}
