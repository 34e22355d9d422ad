// Stand-in for Facebook's Graph request: answers on the main looper from the in-memory graph below, never the
// network. A path not in the graph answers an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Here executeAsync returns nothing, where Facebook's returns the task that runs the request, and
 * the lookup runs on the main looper itself. A "limit" parameter cuts a node's data list to its
 * first entries, so limit 2 on five friends keeps two, with none of the paging cursors Facebook's
 * answers carry. "me" is resolved from the token's user id, so a "me" request needs a token.
 */
public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    /** The graph's nodes by path ("<user id>", "<user id>/friends" ...); "me" is the token's user. Empty at start. */
    public static final Map<String, JSONObject> graph = new HashMap<>();

    private final AccessToken token;
    private final String path;
    private final boolean delete;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, String path, boolean delete, Callback callback) {
        this.token = token;
        this.path = path;
        this.delete = delete;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, final GraphJSONObjectCallback callback) {
        return new GraphRequest(token, "me", false, response -> callback.onCompleted(response.getJSONObject(), response));
    }

    public static GraphRequest newMyFriendsRequest(AccessToken token, final GraphJSONArrayCallback callback) {
        return new GraphRequest(token, "me/friends", false, response -> callback.onCompleted(
                response.getJSONObject() != null ? response.getJSONObject().optJSONArray("data") : null, response));
    }

    public static GraphRequest newGraphPathRequest(AccessToken token, String path, Callback callback) {
        return new GraphRequest(token, path, false, callback);
    }

    public static GraphRequest newDeleteObjectRequest(AccessToken token, String id, Callback callback) {
        return new GraphRequest(token, id, true, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response;
            try {
                response = execute();
            } catch (JSONException e) {
                response = new GraphResponse(null, new FacebookRequestError(e.getMessage()));
            }
            if (callback != null) callback.onCompleted(response);
        });
    }

    private GraphResponse execute() throws JSONException {
        String node = path.equals("me") || path.startsWith("me/") ? token.getUserId() + path.substring(2) : path;
        if (delete) {
            // Deleting removes the node and its entries in every edge list.
            boolean found = graph.remove(node) != null;
            for (JSONObject edge : graph.values()) {
                JSONArray data = edge.optJSONArray("data");
                for (int i = data != null ? data.length() - 1 : -1; i >= 0; i--) {
                    JSONObject entry = data.optJSONObject(i);
                    if (entry != null && node.equals(entry.optString("id"))) {
                        data.remove(i);
                        found = true;
                    }
                }
            }
            return found ? new GraphResponse(new JSONObject().put("success", true), null)
                    : new GraphResponse(null, new FacebookRequestError("Unknown object: " + path));
        }
        JSONObject stored = graph.get(node);
        if (stored == null) return new GraphResponse(null, new FacebookRequestError("Unknown path: " + path));
        JSONObject answer = new JSONObject(stored.toString());
        JSONArray data = answer.optJSONArray("data");
        int limit = parameters.getInt("limit", -1);
        while (data != null && limit >= 0 && data.length() > limit) data.remove(data.length() - 1);
        return new GraphResponse(answer, null);
    }
}
