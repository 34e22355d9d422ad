// Stand-in for a Tapjoy placement: with a connected SDK a request gets placeholder content, which shows and is
// dismissed; without one the request fails. Callbacks come on the main looper.
package com.tapjoy;

import android.content.Context;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentAvailable;
    private boolean contentReady;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void requestContent() {
        Tapjoy.answers.post(() -> {
            if (!Tapjoy.connected) {
                listener.onRequestFailure(this, new TJError(-1, "Not connected"));
                return;
            }
            contentAvailable = true;
            listener.onRequestSuccess(this);
            contentReady = true;
            listener.onContentReady(this);
        });
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public void showContent() {
        if (!contentReady) return;
        contentReady = false;
        listener.onContentShow(this);
        Tapjoy.answers.post(() -> listener.onContentDismiss(this));
    }
}
