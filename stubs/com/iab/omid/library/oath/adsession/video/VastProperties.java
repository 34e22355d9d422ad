// Stands in for the OM SDK ("oath" build): the properties a video ad reports when loaded.
package com.iab.omid.library.oath.adsession.video;

public final class VastProperties {

    public final boolean skippable;
    public final float skipOffset;
    public final boolean autoPlay;
    public final Position position;

    private VastProperties(boolean skippable, float skipOffset, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForSkippableVideo(float skipOffset, boolean autoPlay, Position position) {
        return new VastProperties(true, skipOffset, autoPlay, position);
    }
}
