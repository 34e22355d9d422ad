// Stands in for the Smaato SOMA SDK: passes a video's events on to its listener, if any.
package com.smaato.soma.internal.dispatcher;

import com.smaato.soma.video.VASTAdListener;

public class VideoAdDispatcher {

    private VASTAdListener listener;

    public void setListener(VASTAdListener listener) {
        this.listener = listener;
    }

    public void dispatchOnFirstQuartileCompleted() {
        if (listener != null) listener.onFirstQuartileCompleted();
    }

    public void dispatchOnSecondQuartileCompleted() {
        if (listener != null) listener.onSecondQuartileCompleted();
    }

    public void dispatchOnThirdQuartileCompleted() {
        if (listener != null) listener.onThirdQuartileCompleted();
    }

    public void dispatchOnRewardedVideoStarted() {
        if (listener != null) listener.onRewardedVideoStarted();
    }

    public void dispatchOnRewardedVideoCompleted() {
        if (listener != null) listener.onRewardedVideoCompleted();
    }

    public void dispatchOnWillOpenLandingPage() {
        if (listener != null) listener.onWillOpenLandingPage();
    }
}
