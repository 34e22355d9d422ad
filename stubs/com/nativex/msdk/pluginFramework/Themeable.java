// Stands in for the NativeX SDK: the plugin a PluginService hands its lifecycle to; the newest one is the delegate.
package com.nativex.msdk.pluginFramework;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.app.Service;

import com.nativex.msdk.base.download.DownloadProvider;

import java.util.ArrayList;
import java.util.List;

public class Themeable {

    public static class ProgressListener {
        private final DownloadProvider provider;

        public ProgressListener(DownloadProvider provider) {
            this.provider = provider;
        }
    }

    /** The plugin the running service forwards to. */
    public static Themeable delegate;

    private final ProgressListener progressListener;
    private final IBinder binder = new Binder();
    private final List<String> calls = new ArrayList<>();

    public Themeable(ProgressListener progressListener) {
        this.progressListener = progressListener;
        delegate = this;
    }

    public void onCreate() {
        calls.add("onCreate");
    }

    public int onStartCommand(Intent intent) {
        calls.add("onStartCommand " + (intent == null ? null : intent.getAction()));
        return Service.START_NOT_STICKY;
    }

    public IBinder onBind() {
        calls.add("onBind");
        return binder;
    }

    public void onDestroy() {
        calls.add("onDestroy");
    }

    /** The lifecycle calls forwarded so far. */
    public List<String> getCalls() {
        return new ArrayList<>(calls);
    }
}
