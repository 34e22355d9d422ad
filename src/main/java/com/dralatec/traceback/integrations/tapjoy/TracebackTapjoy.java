/*
 * Defines a connector that holds fixed version strings and passes its context and agent unchanged
 * to the TracebackConnector constructor.
 */
package com.dralatec.traceback.integrations.tapjoy;

import android.content.Context;

import com.dralatec.traceback.IAgent;

public final class TracebackTapjoy extends TracebackConnector {

    public static final String MIN_AGENT_VERSION = "4.0.0";
    public static final String CONNECTOR_VERSION = "4.0.3";

    /**
     * Lower and upper supported SDK versions, kept as dotted strings.
     */
    public static final String SDK_MIN_SUPPORTED_VERSION = "11.8.0";
    public static final String SDK_MAX_SUPPORTED_VERSION = "12.2.0";

    public TracebackTapjoy(Context context, IAgent agent) {
        super(context, agent);
    }
}
