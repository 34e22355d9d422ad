// Stands in for the SafeDK runtime: a response stream followed until its connection is closed.
package com.safedk.android.internal;

import com.safedk.android.utils.Logger;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class f extends FilterInputStream {

    private final String sdk;
    private final String url;
    private volatile HttpURLConnection connection;
    private volatile long bytesRead;

    public f(InputStream in, String sdk, String url) {
        super(in);
        this.sdk = sdk;
        this.url = url;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) {
            bytesRead++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        if (count > 0) {
            bytesRead += count;
        }
        return count;
    }

    /** Follows the connection this stream was read from. */
    public void a(HttpURLConnection connection) {
        this.connection = connection;
    }

    /** The connection ends: reports what was read and stops following it. */
    public void a() {
        Logger.d("SafeDKNetwork", "finished " + sdk + " " + url + " (" + bytesRead + " bytes) on " + connection);
        connection = null;
    }
}
