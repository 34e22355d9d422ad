/*
 * Callback for a change in a player's timeline, given both the player and the new timeline.
 */
package unnamed;

import androidx.media3.common.Timeline;

public interface TimelineListener {
    void onTimelineChanged(Player2 player, Timeline timeline);
}
