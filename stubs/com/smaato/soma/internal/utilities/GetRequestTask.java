// Stands in for the Smaato SOMA SDK: sends a GET to every tracking URL it is given, in the background.
package com.smaato.soma.internal.utilities;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

public class GetRequestTask extends AsyncTask<Vector<String>, Void, Void> {

    @Override
    protected Void doInBackground(Vector<String>... urlLists) {
        for (Vector<String> urls : urlLists) {
            if (urls == null) continue;
            for (String url : urls) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException | RuntimeException failed) {
                    Log.w("SOMA", "tracking request failed: " + url, failed);
                }
            }
        }
        return null;
    }
}
