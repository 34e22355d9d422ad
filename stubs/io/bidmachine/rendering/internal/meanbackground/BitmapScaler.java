// Stands in for BidMachine: scales bitmaps to the configured size on a handler's thread.
package io.bidmachine.rendering.internal.meanbackground;

import android.os.Handler;

import io.bidmachine.rendering.internal.DispatcherProvider;

public class BitmapScaler {

    public final ScaledBitmapConfig config;
    public final DispatcherProvider dispatchers;
    public final Handler handler;

    public BitmapScaler(ScaledBitmapConfig config, DispatcherProvider dispatchers, Handler handler) {
        this.config = config;
        this.dispatchers = dispatchers;
        this.handler = handler;
    }
}
