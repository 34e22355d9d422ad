// Stands in for BidMachine: fills a tracking URL's macros and sends it with a GET in the background.
package io.bidmachine;

import io.bidmachine.tracking.EventParams;
import io.bidmachine.tracking.EventSession;
import io.bidmachine.tracking.TrackingObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventUrlTracker {

    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    public interface Callback {
        void onSuccess();
        void onFail(int errorCode);
    }

    public static ArrayList<String> getUrls(TrackingObject trackingObject, TrackEventType eventType) {
        List<String> urls = trackingObject.getTrackingUrls(eventType);
        return urls == null ? null : new ArrayList<>(urls);
    }

    /** Replaces %%ACTION%%, %%ERROR_CODE%%, %%START%%, %%FINISH%% and %%NETWORK%% (empty when unknown). */
    public static String buildUrl(String url, EventSession session, int action, int errorCode, EventParams params) {
        return url.replace("%%ACTION%%", String.valueOf(action))
                .replace("%%ERROR_CODE%%", String.valueOf(errorCode))
                .replace("%%START%%", session == null ? "" : String.valueOf(session.startTime))
                .replace("%%FINISH%%", session == null ? "" : String.valueOf(session.endTime))
                .replace("%%NETWORK%%", params == null || params.label == null ? ""
                        : URLEncoder.encode(params.label, StandardCharsets.UTF_8));
    }

    /** Sends the GET; any answer under 400 is a success, anything else (or no answer) a failure. */
    public static void sendRequest(String url, Callback callback) {
        sender.execute(() -> {
            int code;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                code = connection.getResponseCode();
                connection.disconnect();
            } catch (Exception unreachable) {
                code = -1;
            }
            if (callback == null) return;
            if (code > 0 && code < 400) callback.onSuccess(); else callback.onFail(code);
        });
    }

    /** Reports a failed request to each TrackingError URL. */
    public static void sendErrors(ArrayList<String> errorUrls, EventSession session, int action, int errorCode) {
        if (errorUrls == null) return;
        for (String url : errorUrls) {
            sendRequest(buildUrl(url, session, action, errorCode, null), null);
        }
    }
}
