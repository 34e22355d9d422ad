// Stands in for the NativeX SDK: its video player, over android.media.MediaPlayer.
package com.nativex.msdk.playercommon;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps one MediaPlayer at a time: play releases any earlier player, builds a new one on the
 * stored surface with the current mute state, shows the loading view and prepares it
 * asynchronously. Once prepared, the player hides the loading view, seeks to the given position,
 * starts only while in the foreground, and reports the duration through onPlayStarted. While
 * playing, a main-thread Runnable reports the position and the completion count every second;
 * release cancels it and drops the player. Each callback goes to every listener, in the order they
 * were added.
 */
public class VideoPlayer {

    private static final int PROGRESS_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<PlayerListener> listeners = new LinkedHashSet<>();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder display;
    private LinearLayout loadingView;
    private boolean prepared;
    private boolean foreground = true;
    private boolean muted;
    private int bufferSize;
    private int repeatCount;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                for (PlayerListener listener : listeners) {
                    listener.onPlayProgress(mediaPlayer.getCurrentPosition(), repeatCount);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public void setListener(PlayerListener listener) {
        listeners.add(listener);
    }

    /** Keeps the loading view to show while preparing and a further listener; the cover frame address is not used here. */
    public void initPlayer(String coverUrl, LinearLayout loadingView, PlayerListener listener) {
        this.loadingView = loadingView;
        if (listener != null) listeners.add(listener);
    }

    /** Kept for the SDK's own streaming; MediaPlayer buffers by itself. */
    public void initBufferIngParam(int size) {
        bufferSize = size;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean hasPrepared() {
        return prepared;
    }

    /** Loads the address and starts playing from the position once prepared. */
    public void play(String url, int position) {
        release();
        prepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDisplay(display);
        setVolume();
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            setLoading(false);
            if (position > 0) player.seekTo(position);
            if (foreground) start();
            for (PlayerListener listener : listeners) listener.onPlayStarted(player.getDuration());
        });
        mediaPlayer.setOnCompletionListener(player -> {
            repeatCount++;
            for (PlayerListener listener : listeners) listener.onPlayCompleted();
        });
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            setLoading(false);
            for (PlayerListener listener : listeners) listener.onPlayError("error " + what + "/" + extra);
            return true;
        });
        mediaPlayer.setOnInfoListener((player, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                for (PlayerListener listener : listeners) listener.OnBufferingStar("buffering " + url);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                for (PlayerListener listener : listeners) listener.OnBufferingEnd();
            }
            return false;
        });
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException | RuntimeException badSource) {
            for (PlayerListener listener : listeners) listener.onPlaySetDataSourceError(String.valueOf(badSource.getMessage()));
            return;
        }
        setLoading(true);
        mediaPlayer.prepareAsync();
    }

    public void start() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            handler.removeCallbacks(progress);
            handler.post(progress);
        }
    }

    public void start(int position) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(position);
            start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void openSound() {
        muted = false;
        setVolume();
    }

    public void closeSound() {
        muted = true;
        setVolume();
    }

    private void setVolume() {
        if (mediaPlayer != null) mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
    }

    public int getCurPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void setLoading(boolean loading) {
        if (loadingView != null) loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
