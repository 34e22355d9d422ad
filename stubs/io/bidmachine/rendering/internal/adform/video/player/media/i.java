// Stands in for BidMachine (R8 name player.media.i): hears that media playback has ended.
package io.bidmachine.rendering.internal.adform.video.player.media;

public interface i {
    void a();
}
