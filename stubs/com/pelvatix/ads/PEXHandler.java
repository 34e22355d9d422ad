// Stands in for the Verizon Ads SDK: handles one content type of post-event experience.
package com.pelvatix.ads;

import android.content.Context;

import org.json.JSONObject;

public interface PEXHandler {

    interface PEXHandlerListener {
    }

    interface PEXPrepareListener {
        void onComplete(ErrorInfo error);
    }

    void prepare(PEXPrepareListener listener, boolean cacheable, JSONObject data);

    void execute(Context context, PEXHandlerListener listener, JSONObject parameters);

    void release();
}
