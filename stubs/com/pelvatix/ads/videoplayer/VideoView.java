// Stands in for the Verizon Ads SDK: a video player view over android.media.MediaPlayer that reports its state to listeners.
package com.pelvatix.ads.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Shows a MediaPlayer on a centred SurfaceView, setting the display when the surface is created
 * and clearing it when the surface is destroyed. load unloads any earlier video, applies the
 * stored volume and prepares the new one asynchronously; once it is prepared, listeners hear
 * onLoaded and then onReady, and a play asked for earlier starts it. pause and unload cancel such
 * a pending play. While the video plays, a main-thread Runnable reports the position every 250 ms,
 * until pause, completion or unload stops it. setVolume keeps the level across loads and tells
 * listeners even when no player exists.
 */
public class VideoView extends RelativeLayout {

    public interface VideoViewListener {
        void onLoaded(VideoView view);

        void onUnloaded(VideoView view);

        void onReady(VideoView view);

        void onComplete(VideoView view);

        void onPlay(VideoView view);

        void onPaused(VideoView view);

        void onError(VideoView view);

        void onProgress(VideoView view, int millisElapsedTotal);

        void onSeekCompleted(VideoView view);

        void onVolumeChanged(VideoView view, float volume);
    }

    private static final int PROGRESS_INTERVAL_MS = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<VideoViewListener> listeners = new CopyOnWriteArraySet<>();
    private final SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenReady;
    private float volume = 1f;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                for (VideoViewListener listener : listeners) listener.onProgress(VideoView.this, mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public VideoView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) mediaPlayer.setDisplay(null);
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(surfaceView, params);
    }

    public void registerListener(VideoViewListener listener) {
        listeners.add(listener);
    }

    /** Prepares the video; listeners hear onLoaded and onReady once it can play, or onError. */
    public void load(Uri uri) {
        unload();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            for (VideoViewListener listener : listeners) listener.onLoaded(this);
            for (VideoViewListener listener : listeners) listener.onReady(this);
            if (playWhenReady) play();
        });
        mediaPlayer.setOnCompletionListener(player -> {
            handler.removeCallbacks(progress);
            for (VideoViewListener listener : listeners) listener.onComplete(this);
        });
        mediaPlayer.setOnSeekCompleteListener(player -> {
            for (VideoViewListener listener : listeners) listener.onSeekCompleted(this);
        });
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            for (VideoViewListener listener : listeners) listener.onError(this);
            return true;
        });
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException badSource) {
            for (VideoViewListener listener : listeners) listener.onError(this);
        }
    }

    public void unload() {
        handler.removeCallbacks(progress);
        playWhenReady = false;
        if (mediaPlayer == null) return;
        mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
        for (VideoViewListener listener : listeners) listener.onUnloaded(this);
    }

    /** Plays now, or as soon as the video is ready. */
    public void play() {
        if (!prepared) {
            playWhenReady = true;
            return;
        }
        if (mediaPlayer.isPlaying()) return;
        mediaPlayer.start();
        for (VideoViewListener listener : listeners) listener.onPlay(this);
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progress);
            for (VideoViewListener listener : listeners) listener.onPaused(this);
        }
    }

    public void replay() {
        if (!prepared) return;
        mediaPlayer.seekTo(0);
        play();
    }

    /** The length in ms, or 0 until the video is ready. */
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
        for (VideoViewListener listener : listeners) listener.onVolumeChanged(this, volume);
    }
}
