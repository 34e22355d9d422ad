/*
 * A Runnable that delivers one stored ad failure to the ad's listener when run, so the caller can
 * post it to any thread. The kind picks the callback, and the listener is read only at run time,
 * so whatever listener is set then is the one notified.
 */
package io.bidmachine;

import io.bidmachine.utils.AdException;

/**
 * Notifies the ad listener of a show failure (kind 0) or a load failure (any other kind).
 */
public final class AdFailureNotifier implements Runnable {

    public final int kind;
    public final AdWrapper holder;
    public final AdException error;

    public AdFailureNotifier(AdWrapper holder, AdException error, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.error = error;
    }

    @Override
    public final void run() {
        AdListener listener;
        switch (kind) {
            case 0:
                // A null listener means no callback fires and nothing is logged for this failure.
                listener = holder.ad.listener;
                if (listener != null) {
                    holder.ad.log("notify AdShowFailed");
                    listener.onAdShowFailed(holder.ad, error);
                }
                break;
            default:
                listener = holder.ad.listener;
                if (listener != null) {
                    holder.ad.log("notify AdLoadFailed");
                    listener.onAdLoadFailed(holder.ad, error);
                }
                break;
        }
    }
}
