// Stands in for BidMachine's API request: sends the bound request data to a URL in the background.
package io.bidmachine;

import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiRequest {

    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    /** Turns request data into a body. */
    public interface DataBinder {
        String contentType();
        byte[] bind(Object data);
    }

    /** Binds an SDK event as its protobuf bytes. */
    public static class ApiEventDataBinder implements DataBinder {
        @Override
        public String contentType() {
            return "application/x-protobuf";
        }

        @Override
        public byte[] bind(Object data) {
            return ((io.bidmachine.protobuf.analytics.events.SDKEvent) data).toByteArray();
        }
    }

    public static class Builder<T> {
        private String url;
        private io.bidmachine.core.e method = io.bidmachine.core.e.Get;
        private DataBinder binder;
        private T data;

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> setMethod(io.bidmachine.core.e method) {
            this.method = method;
            return this;
        }

        public Builder<T> setDataBinder(DataBinder binder) {
            this.binder = binder;
            return this;
        }

        public Builder<T> setRequestData(T data) {
            this.data = data;
            return this;
        }

        public void request() {
            String url = this.url;
            String method = this.method.name().toUpperCase();
            DataBinder binder = this.binder;
            T data = this.data;
            sender.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method);
                    if (binder != null && data != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", binder.contentType());
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(binder.bind(data));
                        }
                    }
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception failed) {
                    Log.w("BidMachine", "request to " + url + " failed", failed);
                }
            });
        }
    }
}
