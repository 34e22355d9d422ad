// Stand-in for deltaDNA's event action handlers: each takes the triggered actions of its own kind.
package com.deltadna.android.sdk;

import org.json.JSONObject;

public abstract class EventActionHandler<T> {
    private final Class<T> kind;
    private final Callback<T> callback;

    EventActionHandler(Class<T> kind, Callback<T> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Triggers are matched by Java type here, whereas deltaDNA matches each trigger's action name.
     */
    boolean handle(Object action) {
        if (!kind.isInstance(action)) return false;
        callback.handle(kind.cast(action));
        return true;
    }

    public interface Callback<T> {
        void handle(T action);
    }

    public static class GameParametersHandler extends EventActionHandler<JSONObject> {
        public GameParametersHandler(Callback<JSONObject> callback) {
            super(JSONObject.class, callback);
        }
    }

    public static class ImageMessageHandler extends EventActionHandler<ImageMessage> {
        public ImageMessageHandler(Callback<ImageMessage> callback) {
            super(ImageMessage.class, callback);
        }
    }
}
