// Stand-in for a deltaDNA engagement: a decision point with parameters and, once answered, its response.
package com.deltadna.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class Engagement<E extends Engagement<E>> {
    public final String decisionPoint;
    public final JSONObject params = new JSONObject();
    private JSONObject json;

    public Engagement(String decisionPoint) {
        this.decisionPoint = decisionPoint;
    }

    @SuppressWarnings("unchecked")
    public E putParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return (E) this;
    }

    void answer(JSONObject response) {
        json = response;
    }

    /**
     * Here any set response counts as success, while deltaDNA also weighs the response's status
     * code.
     */
    public boolean isSuccessful() {
        return json != null;
    }

    public JSONObject getJson() {
        return json;
    }
}
