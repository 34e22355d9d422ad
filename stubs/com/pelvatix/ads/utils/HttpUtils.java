// Stands in for the Verizon Ads SDK: HTTP GET of a file.
package com.pelvatix.ads.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    public static class Response {
        /** The HTTP status, or -1 when no answer came. */
        public int code = -1;
        /** The downloaded file, or null when the download failed. */
        public File file;
    }

    /** Downloads the address into the file; a non-200 answer or an I/O failure leaves no file. */
    public static Response getFileFromGetRequest(String url, File destination, int timeoutMillis) {
        Response response = new Response();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            response.code = connection.getResponseCode();
            if (response.code != HttpURLConnection.HTTP_OK) {
                return response;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            response.file = destination;
        } catch (IOException failed) {
            destination.delete();
        } finally {
            if (connection != null) connection.disconnect();
        }
        return response;
    }
}
