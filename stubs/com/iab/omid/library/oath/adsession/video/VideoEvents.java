// Stands in for the OM SDK ("oath" build): a video ad session's measurement events, kept as a log.
package com.iab.omid.library.oath.adsession.video;

import java.util.ArrayList;
import java.util.List;

public class VideoEvents {

    private final List<String> log = new ArrayList<>();

    private synchronized void record(String event) {
        log.add(event);
    }

    /** The events sent so far, oldest first. */
    public synchronized List<String> getLog() {
        return new ArrayList<>(log);
    }

    public void loaded(VastProperties properties) {
        record("loaded " + properties.position + (properties.skippable ? " skippable" : ""));
    }

    public void start(float duration, float volume) {
        record("start " + duration + " " + volume);
    }

    public void firstQuartile() {
        record("firstQuartile");
    }

    public void midpoint() {
        record("midpoint");
    }

    public void thirdQuartile() {
        record("thirdQuartile");
    }

    public void complete() {
        record("complete");
    }

    public void pause() {
        record("pause");
    }

    public void resume() {
        record("resume");
    }

    public void volumeChange(float volume) {
        record("volumeChange " + volume);
    }
}
