// Stands in for the Smaato SOMA SDK: the listener of a VAST video's events.
package com.smaato.soma.video;

public interface VASTAdListener {
    void onFirstQuartileCompleted();
    void onSecondQuartileCompleted();
    void onThirdQuartileCompleted();
    void onRewardedVideoStarted();
    void onRewardedVideoCompleted();
    void onWillOpenLandingPage();
}
