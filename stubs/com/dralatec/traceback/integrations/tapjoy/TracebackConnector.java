// Stand-in for the outside "traceback" agent SDK's connector base: it keeps the application context and the agent
// that a connector is made with.
package com.dralatec.traceback.integrations.tapjoy;

import android.content.Context;

import com.dralatec.traceback.IAgent;

public abstract class TracebackConnector {
    protected final Context context;
    protected final IAgent agent;

    protected TracebackConnector(Context context, IAgent agent) {
        this.context = context.getApplicationContext();
        this.agent = agent;
    }
}
