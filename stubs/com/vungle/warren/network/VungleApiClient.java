// Stands in for the Vungle SDK's API client: posts a report body to the report endpoint.
package com.vungle.warren.network;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class VungleApiClient {

    /** Where reports go: the system property "vungle.reportUrl" (a local server in tests). */
    public static String reportUrl() throws IOException {
        String url = System.getProperty("vungle.reportUrl");
        if (url == null) throw new IOException("no report URL set (vungle.reportUrl)");
        return url;
    }

    public static Call reportAd(String body) {
        return () -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(reportUrl()).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                return () -> code;
            } finally {
                connection.disconnect();
            }
        };
    }

    public interface Call {
        Response execute() throws IOException;
    }

    public interface Response {
        int code();
    }
}
