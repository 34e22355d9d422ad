// Stand-in for a deltaDNA event: its name and parameters.
package com.deltadna.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class Event<E extends Event<E>> {
    public final String name;
    public final JSONObject params = new JSONObject();

    public Event(String name) {
        this.name = name;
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
}
