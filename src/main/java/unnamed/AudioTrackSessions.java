/*
 * Attaches a player's log session id to an AudioTrack, leaving the track untouched when the id is
 * the platform's "none" value.
 */
package unnamed;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

import com.google.android.exoplayer2.analytics.PlayerId;

public abstract class AudioTrackSessions {
    /**
     * LogSessionId and AudioTrack.setLogSessionId only exist on newer Android API levels, so
     * callers must guard this call by platform version.
     */
    public static void setSessionId(AudioTrack audioTrack, PlayerId playerId) {
        LogSessionId logSessionId = playerId.getLogSessionId();
        LogSessionId noneId = LogSessionId.LOG_SESSION_ID_NONE;

        // Calls setLogSessionId only when ApiHelpers.isNoneSessionId returns false for the id.
        if (!ApiHelpers.isNoneSessionId(logSessionId)) {
            audioTrack.setLogSessionId(logSessionId);
        }
    }
}
