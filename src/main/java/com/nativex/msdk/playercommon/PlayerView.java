/*
 * Wraps a VideoPlayer in a LinearLayout that inflates a named layout, places a SurfaceView in its
 * container, and ties the player's display, pausing and resuming to the surface lifecycle. Callers
 * prepare playback with initVFPData before playVideo, then drive it with pause, start, onPause,
 * onResume and release. The player reports back through the PlayerListener methods here. Three
 * flags are shared by the surface callback and onResume: firstStart, surfaceLost and
 * playCompleted. Together they decide whether playback restarts when the surface returns or the
 * host resumes. Every public method first checks DexBridge.isSDKEnabled for "com.nativex",
 * returning early (or with 0 or false) when it is off, and wraps its body in StartTimeStats start
 * and stop measurements.
 */
package com.nativex.msdk.playercommon;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import com.nativex.msdk.base.utils.LogUtil;
import com.nativex.msdk.base.utils.ResourceUtil;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class PlayerView extends LinearLayout implements PlayerListener {
    public static final String TAG = "PlayerView";
    /**
     * Media address handed to player.play by playVideo; only initVFPData sets it, and only when
     * the given play URL is non-empty.
     */
    private String url;
    private VideoPlayer player;
    /**
     * Set by a successful initVFPData; playVideo refuses to play while it is false, so initVFPData
     * must be called first.
     */
    private boolean vfpInitialized = false;
    /**
     * Holder of the current SurfaceView; addSurfaceView sets it, and surfaceCreated replaces it
     * with the holder the system passes in.
     */
    private SurfaceHolder surfaceHolder;
    private LinearLayout surfaceContainer;
    private LinearLayout loadingView;
    /**
     * Cleared by the first surfaceCreated; while it is true, onResume starts nothing because the
     * player has not yet been given a display.
     */
    private boolean firstStart = true;
    /**
     * Set when the surface is destroyed and cleared on the next surfaceChanged; while it is set,
     * onResume skips playback and leaves the restart to surfaceChanged once a new surface exists.
     */
    private boolean surfaceLost = false;

    /**
     * Set by onPlayCompleted and cleared nowhere in this class, so after the first completion
     * neither onResume nor surfaceChanged restarts the video.
     */
    private boolean playCompleted = false;

    /**
     * init runs only when startMeasureIfSDKEnabled reports the SDK enabled. Otherwise the view
     * stays empty and player stays null, and the measurement is stopped either way.
     */
    public PlayerView(Context context) {
        super(context);
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;-><init>(Landroid/content/Context;)V");
        StartTimeStats instance = StartTimeStats.getInstance();
        if (DexBridge.startMeasureIfSDKEnabled("com.nativex|Lcom/nativex/msdk/playercommon/PlayerView;-><init>(Landroid/content/Context;)V")) {
            init();
        }
        instance.stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;-><init>(Landroid/content/Context;)V");
    }

    /**
     * Same as the one-argument constructor, with the attribute set passed on to LinearLayout, as
     * used when the view is inflated from XML.
     */
    public PlayerView(Context context,AttributeSet attrs) {
        super(context, attrs);
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        StartTimeStats instance = StartTimeStats.getInstance();
        if (DexBridge.startMeasureIfSDKEnabled("com.nativex|Lcom/nativex/msdk/playercommon/PlayerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V")) {
            init();
        }
        instance.stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    /**
     * Inflates the layout found by name through ResourceUtil, looks up the surface container and
     * loading views inside it, then adds a SurfaceView and attaches the inflated tree. The
     * container lookup must come before addSurfaceView, which adds into surfaceContainer. The
     * player is created last and gets this view as its listener. Any exception is printed and
     * swallowed, so a failure before that step leaves player null, which the null checks in later
     * methods guard against.
     */
    private void init() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->a()V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->a()V");
        try {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            int viewId = ResourceUtil.getInstance(this.getContext()).getLayoutId("nativex_playercommon_player_view");
            // Inflated without a parent, so the layout's own root params are not applied; addView
            // below gives the tree FILL_PARENT in both directions.
            View playerView = inflater.inflate(viewId, null);
            if (playerView != null) {
                surfaceContainer = (LinearLayout) playerView.findViewById(ResourceUtil.getInstance(this.getContext()).getViewId("nativex_playercommon_ll_sur_container"));
                loadingView = (LinearLayout) playerView.findViewById(ResourceUtil.getInstance(this.getContext()).getViewId("nativex_playercommon_ll_loading"));
                addSurfaceView();
                if (playerView != null) {
                    addView(playerView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

                }
            }
            player = new VideoPlayer();
            player.setListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->a()V");
    }


    /**
     * Creates a new SurfaceView, keeps its holder and registers a SurfaceCallback, so the player
     * gets a display only once the surface really exists. Can be called again after removeSurface
     * to supply a fresh surface.
     */
    public void addSurfaceView() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->addSurfaceView()V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->addSurfaceView()V");
        try {
            LogUtil.log(TAG, "addSurfaceView");
            SurfaceView surface = new SurfaceView(this.getContext());
            surfaceHolder = surface.getHolder();
            // setType is deprecated and ignored on newer Android versions, where surface buffers
            // are set up automatically.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // Keeps the device screen on while this surface is visible.
            surfaceHolder.setKeepScreenOn(true);
            surfaceHolder.addCallback(new SurfaceCallback());
            if(surface != null) {
                surfaceContainer.addView(surface, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->addSurfaceView()V");
    }

    /**
     * Empties the surface container. Detaching the SurfaceView destroys its surface, so the
     * callback marks surfaceLost and pauses the player until addSurfaceView supplies a new one.
     */
    public void removeSurface() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->removeSurface()V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->removeSurface()V");
        try {

            LogUtil.log(TAG, "removeSurface");
            surfaceContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->removeSurface()V");
    }

    /**
     * Maps surface events onto player state: creation gives the player its display, destruction
     * pauses and records the loss, and a change after a loss resumes playback.
     */
    private final class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceCallback() {
        }

        /**
         * Example: the host goes to the background, so surfaceDestroyed sets surfaceLost and
         * pauses. On return, onResume skips because surfaceLost is true. When the new surface
         * arrives, surfaceCreated re-attaches the display, and this call resumes with start() if
         * the player has prepared, or plays again from position 0 if not. Nothing restarts once
         * playCompleted is set.
         */
        public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            try {
                LogUtil.log(TAG, "surfaceChanged");
                if (surfaceLost && !playCompleted) {
                    if(player.hasPrepared()) {
                        LogUtil.log(TAG, "surfaceChanged  start====");
                        start();
                    }else {
                        LogUtil.log(TAG, "surfaceChanged  PLAY====");
                        playVideo(0);
                    }
                }
                // Cleared after every change, including the first one when nothing was lost, so
                // that later onResume calls may restart playback.
                surfaceLost = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Hands the new holder to the player. firstStart is cleared even when player is null, so
         * onResume can act from now on.
         */
        public final void surfaceCreated(SurfaceHolder holder) {
            try {
                LogUtil.log(TAG, "surfaceCreated");
                if (player != null && holder != null) {
                    surfaceHolder = holder;
                    player.setDisplay(holder);
                }
                firstStart = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * surfaceLost is set before pausing, so the loss is still recorded for surfaceChanged and
         * onResume even if pause throws.
         */
        public final void surfaceDestroyed(SurfaceHolder holder) {
            try {
                LogUtil.log(TAG, "surfaceDestroyed ");
                surfaceLost = true;
                player.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false and changes nothing when playUrl is null or empty, or when the SDK is off.
     * Otherwise it stores playUrl for playVideo, passes vfpUrl, the loading view and the caller's
     * listener to player.initPlayer, and sets vfpInitialized.
     */
    public boolean initVFPData(String playUrl,String vfpUrl,PlayerListener listener) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->initVFPData(Ljava/lang/String;Ljava/lang/String;Lcom/nativex/msdk/playercommon/b;)Z");
        if(!DexBridge.isSDKEnabled("com.nativex")) return false;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->initVFPData(Ljava/lang/String;Ljava/lang/String;Lcom/nativex/msdk/playercommon/b;)Z");
        boolean flag = true;
        if(TextUtils.isEmpty(playUrl)){
            LogUtil.log(TAG, "playUrl==null");
            flag = false;
        }else{
            url = playUrl;
            player.initPlayer(vfpUrl,loadingView,listener);
            vfpInitialized = true;
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->initVFPData(Ljava/lang/String;Ljava/lang/String;Lcom/nativex/msdk/playercommon/b;)Z");
        return flag;
    }

    /**
     * position goes straight to player.play along with the stored url; surfaceChanged and onResume
     * pass 0 when the player has not prepared yet. Apart from a log line, nothing happens if the
     * player was never created or initVFPData has not succeeded.
     */
    public void playVideo(final int position){
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->playVideo(I)V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->playVideo(I)V");
        if(player == null){
            LogUtil.log(TAG, "player init error 播放失败");
        }else if(!vfpInitialized){
            LogUtil.log(TAG, "vfp init failed 播放失败");
        }else{
            player.play(url,position);
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->playVideo(I)V");
    }

    /**
     * Pauses first, then tells the player it is in the background through setForeground(false);
     * onResume sets it back to true.
     */
    public void onPause() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->onPause()V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->onPause()V");
        try {
            pause();
            if (player != null) {
                player.setForeground(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->onPause()V");
    }

    public void pause() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->pause()V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->pause()V");
        try {
            if(player != null) {
                player.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->pause()V");
    }

    /**
     * Resumes the player without a position; start(int) below passes a position through to
     * player.start instead.
     */
    public void start() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->start()V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->start()V");
        try {
            if(player != null) {
                player.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->start()V");
    }

    public void start(final int position) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->start(I)V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->start(I)V");
        try {
            if(player != null) {
                player.start(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->start(I)V");
    }

    /**
     * Delegates only when the player exists. Unlike most methods here, it and closeSound do not
     * catch exceptions.
     */
    public void openSound() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->openSound()V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->openSound()V");
        if(player != null) {
            player.openSound();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->openSound()V");
    }

    public void closeSound() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->closeSound()V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->closeSound()V");
        if(player != null) {
            player.closeSound();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->closeSound()V");
    }

    /**
     * Marks the player as in the foreground, then restarts playback only if a surface was created
     * at least once, is not currently lost, and the video has not completed. When all three hold,
     * a prepared player continues with start() and an unprepared one plays from 0. When
     * surfaceLost is true, the restart is left to surfaceChanged.
     */
    public void onResume() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->onResume()V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->onResume()V");
        try {
            player.setForeground(true);

            if (player != null) {
                if(!firstStart && !surfaceLost && !playCompleted) {
                    LogUtil.log(TAG, "onresume========");
                    if (player.hasPrepared()) {
                        start();
                    } else {
                        playVideo(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->onResume()V");
    }

    /**
     * Catches Throwable rather than Exception, so errors raised while the player releases are
     * printed and swallowed as well.
     */
    public void release() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->release()V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->release()V");
        try {
            if(player != null) {
                player.release();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->release()V");
    }

    /**
     * Returns 0 when the SDK is off, when the player was never created, or when the player throws.
     */
    public int getCurPosition() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->getCurPosition()I");
        if(!DexBridge.isSDKEnabled("com.nativex")) return 0;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->getCurPosition()I");
        int returnInt = 0;
        try {
            if(player != null) {
                returnInt = player.getCurPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->getCurPosition()I");
        return returnInt;
    }

    /**
     * Only logs the total duration reported by the player.
     */
    @Override
    public void onPlayStarted(int allDuration) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->onPlayStarted(I)V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->onPlayStarted(I)V");
        LogUtil.log(TAG, "onPlayStarted allDuration:" + allDuration);
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->onPlayStarted(I)V");
    }

    /**
     * Progress reports are ignored here; only the measurement runs.
     */
    @Override
    public void onPlayProgress(int pos, int repeatCount) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->onPlayProgress(II)V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->onPlayProgress(II)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->onPlayProgress(II)V");
    }

    /**
     * Records completion so that later surface changes and resumes do not restart the video.
     */
    @Override
    public void onPlayCompleted() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->onPlayCompleted()V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->onPlayCompleted()V");
        try {
            LogUtil.log(TAG, "=========onPlayCompleted");
            playCompleted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->onPlayCompleted()V");
    }

    /**
     * Logs the player's error text as the whole log message and leaves playback state unchanged.
     */
    @Override
    public void onPlayError(String errorStr) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->onPlayError(Ljava/lang/String;)V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->onPlayError(Ljava/lang/String;)V");
        LogUtil.log(TAG, errorStr);
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->onPlayError(Ljava/lang/String;)V");
    }

    /**
     * Buffering start is ignored here; only the measurement runs.
     */
    @Override
    public void OnBufferingStar(String msg) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->OnBufferingStar(Ljava/lang/String;)V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->OnBufferingStar(Ljava/lang/String;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->OnBufferingStar(Ljava/lang/String;)V");
    }

    /**
     * 装载流完成
     */
    @Override
    public void OnBufferingEnd() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->OnBufferingEnd()V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->OnBufferingEnd()V");
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->OnBufferingEnd()V");
    }

    /**
     * Logs only the event name; the error text itself is not logged.
     */
    @Override
    public void onPlaySetDataSourceError(String errorStr) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->onPlaySetDataSourceError(Ljava/lang/String;)V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->onPlaySetDataSourceError(Ljava/lang/String;)V");
        LogUtil.log(TAG, "onPlaySetDataSourceError");
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->onPlaySetDataSourceError(Ljava/lang/String;)V");
    }

    /**
     * Passes the buffering size to the player when it exists. It has effect only after init has
     * created the player.
     */
    public void initBufferIngParam(int size) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/playercommon/PlayerView;->initBufferIngParam(I)V");
        if(!DexBridge.isSDKEnabled("com.nativex")) return;

        StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/playercommon/PlayerView;->initBufferIngParam(I)V");
        if(player != null) {
            player.initBufferIngParam(size);
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/playercommon/PlayerView;->initBufferIngParam(I)V");
    }

    /**
     * When the SDK is disabled, the view measures as 0 by 0 and takes no space in its parent;
     * otherwise LinearLayout measures as usual.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(!DexBridge.isSDKEnabled("com.nativex")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
