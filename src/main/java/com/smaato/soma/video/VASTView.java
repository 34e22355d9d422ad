/*
 * Plays a single VAST video ad in a VideoView and holds the per-ad tracking state: impression,
 * start, quartile, full-screen and finished flags, plus a NativeVideoTracker. Most behaviour comes
 * in two layers. An outer method logs, returns a fixed default when DexBridge reports the
 * com.smaato SDK disabled, and otherwise runs a matching ...Impl method between StartTimeStats
 * startMeasure and stopMeasure calls. The real work goes to task objects from this package: setup
 * at construction, then start, prepared, completion, error, touch and click tasks. Each task is
 * given this view and run with execute(), and reaches the private fields through package-private
 * static assign/read accessors. Progress checks are posted one second ahead on the shared Handler
 * until finish() clears its queue. prepareVideo is what sets the video URI, registers this view as
 * its own player and touch listener, and caches the ad duration.
 */
package com.smaato.soma.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.moat.analytics.mobile.sma.NativeVideoTracker;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.smaato.soma.internal.dispatcher.VideoAdDispatcher;
import com.smaato.soma.internal.extensions.Extension;
import com.smaato.soma.internal.vast.VASTAd;

import java.util.Collection;
import java.util.Map;

/**
 * Acts as its own completion, error, prepared and touch listener, so every MediaPlayer and touch
 * callback for this video lands back in this class and is forwarded to a task. State flags live
 * here, while decisions about when to set them are made by the tasks through the static accessors
 * below.
 */
public class VASTView extends VideoView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnTouchListener {

    /**
     * Package-private, so other classes in the package can post to it directly. Created with the
     * no-argument Handler constructor during field initialisation, so it binds to the Looper of
     * the thread that builds the view. postProgressUpdateImpl schedules on it and finishImpl
     * empties it.
     */
    Handler handler = new Handler();
    private VASTAd vastAd;
    private NativeVideoTracker nativeVideoTracker;
    /**
     * Created once per view and never reassigned in this class. The ad listener is stored inside
     * it rather than in a field here, so setting the listener to null in destroyImpl clears it
     * through the dispatcher.
     */
    private VideoAdDispatcher adDispatcher = new VideoAdDispatcher();
    /**
     * Stays 0 until prepareVideoImpl copies the duration from the VASTAd. Any reader that runs
     * before preparation sees 0, including readDurationInSeconds while the SDK is disabled.
     */
    private long durationInSeconds = 0;
    /**
     * One flag per quartile, all false at construction. This class only stores and reports them:
     * they change solely through the assign...QuartileHandled accessors, which the tasks call.
     */
    private boolean firstQuartileHandled = false;
    private boolean secondQuartileHandled = false;
    private boolean thirdQuartileHandled = false;
    /**
     * Start false and are flipped only through the assignImpressionFired, assignStartFired and
     * assignFullScreenFired accessors, so each view instance carries its own record of which
     * events were sent.
     */
    private boolean impressionFired = false;
    private boolean startFired = false;
    private boolean fullScreenFired = false;
    /**
     * Written only by the protected setIsRewardedVideo path, so code outside the package and
     * outside subclasses can read it but not change it.
     */
    private boolean rewardedVideo = false;
    /**
     * Written through assignFinishedFlag and read through readFinishedFlag. This class never reads
     * it itself.
     */
    private boolean finishedFlag = false;
    private boolean autoCloseDisabled = false;
    /**
     * Holds 3 right after construction whatever the caller passed, because the constructor writes
     * the literal. After that it changes only via setAutoCloseDuration.
     */
    private int autoCloseDuration;
    private int videoSkipInterval;
    /**
     * Nulled in destroyImpl, so any task that reads it through readOnVideoFinishedPlaying after
     * destroy gets null and must check for it.
     */
    private OnVideoFinishedPlaying finishedListener;

    /**
     * All real construction happens here. If startMeasureIfSDKEnabled returns false, the fields
     * keep their initialiser values: autoCloseDuration stays 0 and videoSkipInterval stays 0,
     * since the assignments below are skipped.
     */
    private VASTView(final Context context, final VASTAd vastAd, final boolean autoClose, @Nullable final VASTAdListener vastAdListener, final int skipInterval, final boolean autoCloseDisabled, final int autoCloseDuration, final StartTimeStats startTimeStats) {
        super(context);
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;-><init>(Landroid/content/Context;Lcom/smaato/soma/internal/vast/VASTAd;ZLcom/smaato/soma/video/VASTAdListener;IZI)V");
        // When the SDK is disabled the view stays an empty, unconfigured VideoView
        if (!DexBridge.startMeasureIfSDKEnabled("com.smaato|Lcom/smaato/soma/video/VASTView;-><init>(Landroid/content/Context;Lcom/smaato/soma/internal/vast/VASTAd;ZLcom/smaato/soma/video/VASTAdListener;IZI)V")) {
            return;
        }
        // These literals overwrite the fields, while the caller's autoCloseDuration and
        // skipInterval are passed to the setup task instead. So the getters report 3 and 15 until
        // something writes the fields again, for example through assignVideoSkipInterval or
        // setAutoCloseDuration.
        this.autoCloseDuration = 3;
        this.videoSkipInterval = 15;
        // vastAd is not stored in the field here; it is handed to the setup task along with the
        // flags and listener. The field stays null until assignVastAd or setVastAd sets it, and
        // prepareVideoImpl dereferences that field.
        new VASTViewSetupTask(this, vastAd, autoCloseDuration, autoClose, autoCloseDisabled, skipInterval, vastAdListener).execute();
    }

    /**
     * The extra StartTimeStats argument forces logConstructorExecution to run before delegation,
     * because Java allows no statements ahead of this(...). Delegation is what lets the log line
     * appear before the superclass constructor runs.
     */
    public VASTView(final Context context, final VASTAd vastAd, final boolean autoClose, @Nullable final VASTAdListener vastAdListener, final int skipInterval, final boolean autoCloseDisabled, final int autoCloseDuration) {
        this(context, vastAd, autoClose, vastAdListener, skipInterval, autoCloseDisabled, autoCloseDuration, logConstructorExecution());
        // Ends the measurement that startMeasureIfSDKEnabled began inside the private constructor,
        // using the same signature string. This runs even when that constructor returned early.
        StartTimeStats.getInstance().stopMeasure("Lcom/smaato/soma/video/VASTView;-><init>(Landroid/content/Context;Lcom/smaato/soma/internal/vast/VASTAd;ZLcom/smaato/soma/video/VASTAdListener;IZI)V");
    }

    // Logs the constructor call ahead of the delegating this(...) call
    private static StartTimeStats logConstructorExecution() {
        // Called as an argument expression, so it runs before VideoView's constructor. The
        // returned instance is only a vehicle for that ordering.
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;-><init>(Landroid/content/Context;Lcom/smaato/soma/internal/vast/VASTAd;ZLcom/smaato/soma/video/VASTAdListener;IZI)V");
        return StartTimeStats.getInstance();
    }

    /**
     * Gives package code access to the private getMoatConfig. The raw Collection and Map types
     * mean callers get no compile-time check that the elements are Extension objects.
     */
    static Map accessMoatConfigImpl(final Collection collection) {
        return getMoatConfig(collection);
    }

    /**
     * Each assign...Impl accessor writes one private field and returns the written value,
     * mirroring a Java assignment expression so a caller can set and use the value in one step.
     * For example, assignVideoSkipIntervalImpl(view, 5) leaves videoSkipInterval at 5 and returns
     * 5.
     */
    static int assignVideoSkipIntervalImpl(final VASTView view, final int value) {
        view.videoSkipInterval = value;
        return value;
    }

    static NativeVideoTracker assignNativeVideoTrackerImpl(final VASTView view, final NativeVideoTracker tracker) {
        view.nativeVideoTracker = tracker;
        return tracker;
    }

    static void callPrepareVideoImpl(final VASTView view) {
        view.prepareVideo();
    }

    static VASTAd assignVastAdImpl(final VASTView view, final VASTAd ad) {
        view.vastAd = ad;
        return ad;
    }

    static boolean assignFirstQuartileHandledImpl(final VASTView view, final boolean value) {
        view.firstQuartileHandled = value;
        return value;
    }

    /**
     * Returns whatever prepareVideoImpl cached: 0 before preparation. With an ad reporting 30
     * seconds, it returns 30 afterwards.
     */
    static long readDurationInSecondsImpl(final VASTView view) {
        return view.durationInSeconds;
    }

    static boolean assignSecondQuartileHandledImpl(final VASTView view, final boolean value) {
        view.secondQuartileHandled = value;
        return value;
    }

    static boolean assignThirdQuartileHandledImpl(final VASTView view, final boolean value) {
        view.thirdQuartileHandled = value;
        return value;
    }

    static boolean readFirstQuartileHandledImpl(final VASTView view) {
        return view.firstQuartileHandled;
    }

    static VASTAd readVastAdImpl(final VASTView view) {
        return view.vastAd;
    }

    static boolean assignFinishedFlagImpl(final VASTView view, final boolean value) {
        view.finishedFlag = value;
        return value;
    }

    static VideoAdDispatcher readAdDispatcherImpl(final VASTView view) {
        return view.adDispatcher;
    }

    static boolean assignImpressionFiredImpl(final VASTView view, final boolean value) {
        view.impressionFired = value;
        return value;
    }

    static boolean readSecondQuartileHandledImpl(final VASTView view) {
        return view.secondQuartileHandled;
    }

    static boolean assignStartFiredImpl(final VASTView view, final boolean value) {
        view.startFired = value;
        return value;
    }

    static boolean assignFullScreenFiredImpl(final VASTView view, final boolean value) {
        view.fullScreenFired = value;
        return value;
    }

    static boolean readThirdQuartileHandledImpl(final VASTView view) {
        return view.thirdQuartileHandled;
    }

    static boolean readImpressionFiredImpl(final VASTView view) {
        return view.impressionFired;
    }

    static boolean readStartFiredImpl(final VASTView view) {
        return view.startFired;
    }

    static boolean readFullScreenFiredImpl(final VASTView view) {
        return view.fullScreenFired;
    }

    static NativeVideoTracker readNativeVideoTrackerImpl(final VASTView view) {
        return view.nativeVideoTracker;
    }

    static void callPostProgressUpdateImpl(final VASTView view) {
        view.postProgressUpdate();
    }

    static OnVideoFinishedPlaying readOnVideoFinishedPlayingImpl(final VASTView view) {
        return view.finishedListener;
    }

    static boolean readFinishedFlagImpl(final VASTView view) {
        return view.finishedFlag;
    }

    /**
     * The public ...Impl accessors below do no SDK gating or timing of their own. Calling them
     * directly skips the DexBridge check that the same-named methods without the suffix perform.
     */
    public VideoAdDispatcher getVideoAdDispatcherImpl() {
        return adDispatcher;
    }

    /**
     * Passes the listener straight to the dispatcher, including null. destroyImpl relies on this
     * to detach the listener.
     */
    public void setVastAdListenerImpl(final VASTAdListener vastAdListener) {
        adDispatcher.setListener(vastAdListener);
    }

    public boolean isAutoCloseDisabledImpl() {
        return autoCloseDisabled;
    }

    /**
     * Only stores the flag. Nothing in this class reads autoCloseDisabled apart from
     * isAutoCloseDisabledImpl.
     */
    public void disableAutoCloseImpl(final boolean b) {
        autoCloseDisabled = b;
    }

    public void setAutoCloseDurationImpl(final int n) {
        autoCloseDuration = n;
    }

    public int getAutoCloseDurationImpl() {
        return autoCloseDuration;
    }

    public int getVideoSkipIntervalImpl() {
        return videoSkipInterval;
    }

    public boolean isRewardedVideoImpl() {
        return rewardedVideo;
    }

    /**
     * Protected like its gated counterpart setIsRewardedVideo, so only the package and subclasses
     * can mark a view as rewarded.
     */
    protected void setIsRewardedVideoImpl(final boolean b) {
        rewardedVideo = b;
    }

    public boolean isFirstQuartileHandledImpl() {
        return firstQuartileHandled;
    }

    public boolean isSecondQuartileHandledImpl() {
        return secondQuartileHandled;
    }

    public boolean isThirdQuartileHandledImpl() {
        return thirdQuartileHandled;
    }

    public boolean isImpressionFiredImpl() {
        return impressionFired;
    }

    public boolean isStartFiredImpl() {
        return startFired;
    }

    public boolean isFullScreenFiredImpl() {
        return fullScreenFired;
    }

    public OnVideoFinishedPlaying getOnVideoFinishedPlayingImpl() {
        return finishedListener;
    }

    public void setOnVideoFinishedPlayingImpl(final OnVideoFinishedPlaying onVideoFinishedPlaying) {
        finishedListener = onVideoFinishedPlaying;
    }

    /**
     * Dereferences the vastAd field, so that field must be set first, for example through
     * assignVastAd. If it is null, the first line throws. Registering this view as prepared,
     * completion, touch and error listener is what routes all later player events into the ...Impl
     * handlers.
     */
    private void prepareVideoImpl() {
        setVideoURI(vastAd.getVideoURL());
        setOnPreparedListener(this);
        setOnCompletionListener(this);
        setOnTouchListener(this);
        setOnErrorListener(this);
        // Cached once here. A later setVastAd does not refresh it, so the duration keeps
        // describing the ad that was prepared.
        durationInSeconds = vastAd.getDurationInSeconds();
    }

    /**
     * Playback is started first through notifyVideoViewPlay, and only then is the start task run.
     * Anything that task does therefore happens with the player already asked to start.
     */
    public void startImpl() {
        notifyVideoViewPlay();
        new VASTViewStartTask(this).execute();
    }

    // Schedules the next progress check one second from now
    private void postProgressUpdateImpl() {
        VASTViewProgressRunnable runnable = new VASTViewProgressRunnable(this);
        // Posts a single run exactly 1000 ms later. Nothing here repeats it, so continuous
        // progress needs another post each time, which callPostProgressUpdate exposes to the
        // package. Pending runs are dropped by finishImpl.
        handler.postDelayed(runnable, 1000L);
    }

    /**
     * The MediaPlayer passed to the callback goes to the task, so the task can work with the
     * player itself rather than only with the view.
     */
    public void onPreparedImpl(final MediaPlayer mediaPlayer) {
        new VASTViewPreparedTask(this, mediaPlayer).execute();
    }

    // Returns the configuration of the "moat" extension, or null when there is none
    @Nullable
    private static Map<String, String> getMoatConfigImpl(final Collection<Extension> extensions) {
        // Scans in iteration order and stops at the first match. With several matching extensions,
        // only the first one's configuration is used, and an empty collection yields null.
        for (Extension extension : extensions) {
            // The comparison ignores case, so an extension named "MOAT" or "Moat" matches just
            // like "moat". The literal is the receiver, so an extension whose name is null gives
            // false instead of throwing.
            if ("moat".equalsIgnoreCase(extension.getName())) {
                return extension.getConf();
            }
        }
        return null;
    }

    /**
     * Completion handling is left entirely to the completion task. This method adds nothing before
     * or after it.
     */
    public void onCompletionImpl(final MediaPlayer mediaPlayer) {
        new VASTViewCompletionTask(this).execute();
    }

    public boolean onErrorImpl(final MediaPlayer mediaPlayer, final int n, final int n2) {
        // execute() on the error task returns an object that is cast and unboxed to a boolean.
        // That boolean becomes the value this error listener reports back to the player.
        return (Boolean) new VASTViewErrorTask(this).execute();
    }

    /**
     * The task runs on every touch event delivered to this listener, not only on taps. Returning
     * false leaves the event unconsumed, so the view's normal touch handling still runs
     * afterwards.
     */
    public boolean onTouchImpl(final View view, final MotionEvent motionEvent) {
        new VASTViewTouchTask(this).execute();
        return false;
    }

    /**
     * Runs the click task and always reports false, whatever the task did.
     */
    public boolean handleMediaPlayerClickImpl() {
        new VASTViewClickTask(this).execute();
        return false;
    }

    /**
     * Any exception from either call is swallowed, so finish can be called on a view in any state,
     * for example before a video was ever set, without propagating errors.
     */
    public void finishImpl() {
        try {
            // Passing null removes every pending callback and message on this handler, which
            // cancels a scheduled progress run. It comes before pause so no progress check fires
            // against a paused view.
            handler.removeCallbacksAndMessages(null);
            pause();
        } catch (Exception e) {}
    }

    public VASTAd getVastAdImpl() {
        return vastAd;
    }

    public void setVastAdImpl(final VASTAd vastAd) {
        this.vastAd = vastAd;
    }

    /**
     * Stops the tracker, then cancels pending work and pauses through finish(). After that it
     * drops the finished listener, the ad listener and the VASTAd. Every step sits in one try
     * block, so an exception in an early step skips the later ones silently.
     */
    public void destroyImpl() {
        try {
            if (nativeVideoTracker != null) {
                // stopNativeTracking is gated separately on the com.moat.analytics key, so with
                // that SDK disabled the tracker is left running while the rest of destroy
                // continues.
                stopNativeTracking(nativeVideoTracker);
            }
            // Calls the gated public finish(), not finishImpl directly, so the handler clearing
            // and pause also get logged and timed.
            finish();
            finishedListener = null;
            // Clears the listener held inside adDispatcher. The dispatcher object itself stays.
            setVastAdListener(null);
            setVastAd(null);
        } catch (Exception e) {}
    }

    /**
     * Every gated method from here on follows one shape: log the call, check
     * DexBridge.isSDKEnabled for com.smaato, return a fixed default when disabled, otherwise call
     * the matching ...Impl between startMeasure and stopMeasure. When disabled, this one returns 0
     * and leaves videoSkipInterval unchanged.
     */
    static int assignVideoSkipInterval(final VASTView view, final int value) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;I)I");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return 0;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        // The same signature string is passed to startMeasure and to stopMeasure, which pairs the
        // two. If the Impl call throws, stopMeasure is not reached.
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;I)I");
        final int result = assignVideoSkipIntervalImpl(view, value);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;I)I");
        return result;
    }

    /**
     * Returns null without storing the tracker when the SDK is disabled. A caller cannot tell that
     * case apart from assigning null.
     */
    static NativeVideoTracker assignNativeVideoTracker(final VASTView view, final NativeVideoTracker tracker) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;Lcom/moat/analytics/mobile/sma/NativeVideoTracker;)Lcom/moat/analytics/mobile/sma/NativeVideoTracker;");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return null;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;Lcom/moat/analytics/mobile/sma/NativeVideoTracker;)Lcom/moat/analytics/mobile/sma/NativeVideoTracker;");
        final NativeVideoTracker result = assignNativeVideoTrackerImpl(view, tracker);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;Lcom/moat/analytics/mobile/sma/NativeVideoTracker;)Lcom/moat/analytics/mobile/sma/NativeVideoTracker;");
        return result;
    }

    /**
     * Disabled case returns null and leaves the vastAd field as it was. prepareVideoImpl can then
     * still see an older ad or null.
     */
    static VASTAd assignVastAd(final VASTView view, final VASTAd ad) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;Lcom/smaato/soma/internal/vast/VASTAd;)Lcom/smaato/soma/internal/vast/VASTAd;");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return null;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;Lcom/smaato/soma/internal/vast/VASTAd;)Lcom/smaato/soma/internal/vast/VASTAd;");
        final VASTAd result = assignVastAdImpl(view, ad);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;Lcom/smaato/soma/internal/vast/VASTAd;)Lcom/smaato/soma/internal/vast/VASTAd;");
        return result;
    }

    /**
     * The disabled branch returns whatever DexBridge.generateEmptyObject produces for Map instead
     * of null. Callers may therefore get a non-null value even when no moat extension exists.
     */
    static Map accessMoatConfig(final Collection collection) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->a(Ljava/util/Collection;)Ljava/util/Map;");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return (Map) DexBridge.generateEmptyObject("Ljava/util/Map;");
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->a(Ljava/util/Collection;)Ljava/util/Map;");
        final Map map = accessMoatConfigImpl(collection);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->a(Ljava/util/Collection;)Ljava/util/Map;");
        return map;
    }

    /**
     * Private and gated. When the SDK is disabled, nothing is prepared: no URI, no listeners and
     * durationInSeconds stays 0.
     */
    private void prepareVideo() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->a()V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->a()V");
        prepareVideoImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->a()V");
    }

    /**
     * Lets package classes, such as the setup task, trigger preparation even though prepareVideo
     * is private. The gate is then checked twice: once here and once inside prepareVideo.
     */
    static void callPrepareVideo(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;)V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;)V");
        callPrepareVideoImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;)V");
    }

    /**
     * Disabled case returns false and does not touch firstQuartileHandled. A caller trying to set
     * it to true cannot tell this from a real write of false.
     */
    static boolean assignFirstQuartileHandled(final VASTView view, final boolean value) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;Z)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;Z)Z");
        final boolean result = assignFirstQuartileHandledImpl(view, value);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->a(Lcom/smaato/soma/video/VASTView;Z)Z");
        return result;
    }

    /**
     * Returns 0 when the SDK is disabled, the same value as an unprepared view. Any calculation a
     * caller bases on it sees a zero-length video.
     */
    static long readDurationInSeconds(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->b(Lcom/smaato/soma/video/VASTView;)J");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return 0L;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->b(Lcom/smaato/soma/video/VASTView;)J");
        final long result = readDurationInSecondsImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->b(Lcom/smaato/soma/video/VASTView;)J");
        return result;
    }

    /**
     * Performs the case-insensitive search through getMoatConfigImpl. Nullable applies to the
     * enabled path, where no match gives null, while the disabled path returns the generated empty
     * object.
     */
    @Nullable
    private static Map<String, String> getMoatConfig(final Collection<Extension> collection) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->b(Ljava/util/Collection;)Ljava/util/Map;");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return (Map) DexBridge.generateEmptyObject("Ljava/util/Map;");
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->b(Ljava/util/Collection;)Ljava/util/Map;");
        final Map<String, String> map = getMoatConfigImpl(collection);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->b(Ljava/util/Collection;)Ljava/util/Map;");
        return map;
    }

    /**
     * Gated like the others. While the SDK is disabled, no progress run is scheduled, so nothing
     * downstream of the progress runnable happens.
     */
    private void postProgressUpdate() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->b()V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->b()V");
        postProgressUpdateImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->b()V");
    }

    /**
     * Disabled case returns false without writing secondQuartileHandled.
     */
    static boolean assignSecondQuartileHandled(final VASTView view, final boolean value) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->b(Lcom/smaato/soma/video/VASTView;Z)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->b(Lcom/smaato/soma/video/VASTView;Z)Z");
        final boolean result = assignSecondQuartileHandledImpl(view, value);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->b(Lcom/smaato/soma/video/VASTView;Z)Z");
        return result;
    }

    /**
     * Reports false when the SDK is disabled, even if the flag was set earlier while it was
     * enabled.
     */
    static boolean readFirstQuartileHandled(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->c(Lcom/smaato/soma/video/VASTView;)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->c(Lcom/smaato/soma/video/VASTView;)Z");
        final boolean result = readFirstQuartileHandledImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->c(Lcom/smaato/soma/video/VASTView;)Z");
        return result;
    }

    /**
     * Disabled case returns false without writing thirdQuartileHandled.
     */
    static boolean assignThirdQuartileHandled(final VASTView view, final boolean value) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->c(Lcom/smaato/soma/video/VASTView;Z)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->c(Lcom/smaato/soma/video/VASTView;Z)Z");
        final boolean result = assignThirdQuartileHandledImpl(view, value);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->c(Lcom/smaato/soma/video/VASTView;Z)Z");
        return result;
    }

    /**
     * Returns null while disabled, so package callers must handle a null VASTAd even after one was
     * assigned.
     */
    static VASTAd readVastAd(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->d(Lcom/smaato/soma/video/VASTView;)Lcom/smaato/soma/internal/vast/VASTAd;");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return null;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->d(Lcom/smaato/soma/video/VASTView;)Lcom/smaato/soma/internal/vast/VASTAd;");
        final VASTAd ad = readVastAdImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->d(Lcom/smaato/soma/video/VASTView;)Lcom/smaato/soma/internal/vast/VASTAd;");
        return ad;
    }

    /**
     * Disabled case returns false without writing finishedFlag.
     */
    static boolean assignFinishedFlag(final VASTView view, final boolean value) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->d(Lcom/smaato/soma/video/VASTView;Z)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->d(Lcom/smaato/soma/video/VASTView;Z)Z");
        final boolean result = assignFinishedFlagImpl(view, value);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->d(Lcom/smaato/soma/video/VASTView;Z)Z");
        return result;
    }

    /**
     * Unlike most readers, the disabled path does not return null: it returns
     * DexBridge.generateEmptyObject's result for VideoAdDispatcher rather than this view's own
     * dispatcher.
     */
    static VideoAdDispatcher readAdDispatcher(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->e(Lcom/smaato/soma/video/VASTView;)Lcom/smaato/soma/internal/dispatcher/VideoAdDispatcher;");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return (VideoAdDispatcher) DexBridge.generateEmptyObject("Lcom/smaato/soma/internal/dispatcher/VideoAdDispatcher;");
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->e(Lcom/smaato/soma/video/VASTView;)Lcom/smaato/soma/internal/dispatcher/VideoAdDispatcher;");
        final VideoAdDispatcher dispatcher = readAdDispatcherImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->e(Lcom/smaato/soma/video/VASTView;)Lcom/smaato/soma/internal/dispatcher/VideoAdDispatcher;");
        return dispatcher;
    }

    /**
     * Disabled case returns false without writing impressionFired.
     */
    static boolean assignImpressionFired(final VASTView view, final boolean value) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->e(Lcom/smaato/soma/video/VASTView;Z)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->e(Lcom/smaato/soma/video/VASTView;Z)Z");
        final boolean result = assignImpressionFiredImpl(view, value);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->e(Lcom/smaato/soma/video/VASTView;Z)Z");
        return result;
    }

    /**
     * Reports false while disabled, regardless of the stored value.
     */
    static boolean readSecondQuartileHandled(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->f(Lcom/smaato/soma/video/VASTView;)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->f(Lcom/smaato/soma/video/VASTView;)Z");
        final boolean result = readSecondQuartileHandledImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->f(Lcom/smaato/soma/video/VASTView;)Z");
        return result;
    }

    /**
     * Disabled case returns false without writing startFired.
     */
    static boolean assignStartFired(final VASTView view, final boolean value) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->f(Lcom/smaato/soma/video/VASTView;Z)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->f(Lcom/smaato/soma/video/VASTView;Z)Z");
        final boolean result = assignStartFiredImpl(view, value);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->f(Lcom/smaato/soma/video/VASTView;Z)Z");
        return result;
    }

    /**
     * Reports false while disabled, regardless of the stored value.
     */
    static boolean readThirdQuartileHandled(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->g(Lcom/smaato/soma/video/VASTView;)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->g(Lcom/smaato/soma/video/VASTView;)Z");
        final boolean result = readThirdQuartileHandledImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->g(Lcom/smaato/soma/video/VASTView;)Z");
        return result;
    }

    /**
     * Disabled case returns false without writing fullScreenFired.
     */
    static boolean assignFullScreenFired(final VASTView view, final boolean value) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->g(Lcom/smaato/soma/video/VASTView;Z)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->g(Lcom/smaato/soma/video/VASTView;Z)Z");
        final boolean result = assignFullScreenFiredImpl(view, value);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->g(Lcom/smaato/soma/video/VASTView;Z)Z");
        return result;
    }

    /**
     * Reports false while disabled, so a caller using it to avoid a repeat impression would treat
     * the impression as not yet sent.
     */
    static boolean readImpressionFired(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->h(Lcom/smaato/soma/video/VASTView;)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->h(Lcom/smaato/soma/video/VASTView;)Z");
        final boolean result = readImpressionFiredImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->h(Lcom/smaato/soma/video/VASTView;)Z");
        return result;
    }

    /**
     * Reports false while disabled, regardless of the stored value.
     */
    static boolean readStartFired(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->i(Lcom/smaato/soma/video/VASTView;)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->i(Lcom/smaato/soma/video/VASTView;)Z");
        final boolean result = readStartFiredImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->i(Lcom/smaato/soma/video/VASTView;)Z");
        return result;
    }

    /**
     * Reports false while disabled, regardless of the stored value.
     */
    static boolean readFullScreenFired(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->j(Lcom/smaato/soma/video/VASTView;)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->j(Lcom/smaato/soma/video/VASTView;)Z");
        final boolean result = readFullScreenFiredImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->j(Lcom/smaato/soma/video/VASTView;)Z");
        return result;
    }

    /**
     * Returns null while disabled, and also when no tracker was assigned.
     */
    static NativeVideoTracker readNativeVideoTracker(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->k(Lcom/smaato/soma/video/VASTView;)Lcom/moat/analytics/mobile/sma/NativeVideoTracker;");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return null;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->k(Lcom/smaato/soma/video/VASTView;)Lcom/moat/analytics/mobile/sma/NativeVideoTracker;");
        final NativeVideoTracker tracker = readNativeVideoTrackerImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->k(Lcom/smaato/soma/video/VASTView;)Lcom/moat/analytics/mobile/sma/NativeVideoTracker;");
        return tracker;
    }

    /**
     * Gives package code a way to schedule the next one-second progress run. Each successful call
     * adds exactly one pending run to the handler.
     */
    static void callPostProgressUpdate(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->l(Lcom/smaato/soma/video/VASTView;)V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->l(Lcom/smaato/soma/video/VASTView;)V");
        callPostProgressUpdateImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->l(Lcom/smaato/soma/video/VASTView;)V");
    }

    /**
     * Returns null while disabled, and also after destroy has cleared the listener.
     */
    static OnVideoFinishedPlaying readOnVideoFinishedPlaying(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->m(Lcom/smaato/soma/video/VASTView;)Lcom/smaato/soma/video/VASTView$OnVideoFinishedPlaying;");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return null;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->m(Lcom/smaato/soma/video/VASTView;)Lcom/smaato/soma/video/VASTView$OnVideoFinishedPlaying;");
        final OnVideoFinishedPlaying onVideoFinishedPlaying = readOnVideoFinishedPlayingImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->m(Lcom/smaato/soma/video/VASTView;)Lcom/smaato/soma/video/VASTView$OnVideoFinishedPlaying;");
        return onVideoFinishedPlaying;
    }

    /**
     * Reports false while disabled, regardless of the stored value.
     */
    static boolean readFinishedFlag(final VASTView view) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->n(Lcom/smaato/soma/video/VASTView;)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->n(Lcom/smaato/soma/video/VASTView;)Z");
        final boolean result = readFinishedFlagImpl(view);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->n(Lcom/smaato/soma/video/VASTView;)Z");
        return result;
    }

    /**
     * Public and static, and gated on the com.moat.analytics key instead of com.smaato. The
     * tracker is dereferenced without a null check, which is why destroyImpl checks for null
     * before calling.
     */
    public static void stopNativeTracking(final NativeVideoTracker nativeVideoTracker) {
        Logger.d("MoatAnalytics|SafeDK: Call> Lcom/moat/analytics/mobile/sma/NativeVideoTracker;->stopTracking()V");
        if (!DexBridge.isSDKEnabled("com.moat.analytics")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.moat.analytics", "Lcom/moat/analytics/mobile/sma/NativeVideoTracker;->stopTracking()V");
        nativeVideoTracker.stopTracking();
        startTimeStats.stopMeasure("Lcom/moat/analytics/mobile/sma/NativeVideoTracker;->stopTracking()V");
    }

    /**
     * Not gated on the SDK flag itself; it is reached only through startImpl, which start()
     * already gates.
     */
    private void notifyVideoViewPlay() {
        Logger.d("SmaatoSOMASDKVideo|SafeDK: Partial-Video> Lcom/smaato/soma/video/VASTView;->safedk_videoview_VASTView_VideoViewPlay_1cd25093e0b187dede2869d94281a264()V");
        try {
            Logger.d("VideoBridge", "VideoViewPlay: player " + this);
            // Any exception here is caught and logged with its message, so the CreativeInfoManager
            // call can never stop playback from starting.
            CreativeInfoManager.a("com.smaato", this);
        } catch (Exception e) {
            Logger.d("VideoBridge", "exception in VideoViewPlay: " + e.getMessage());
        }
        // Calls super.start() rather than start(). The overridden start() leads back here through
        // startImpl, so calling it would recurse without end.
        super.start();
    }

    /**
     * While the SDK is disabled, nothing is released: the tracker keeps running, pending handler
     * work stays queued and the listeners remain attached.
     */
    public void destroy() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->destroy()V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->destroy()V");
        destroyImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->destroy()V");
    }

    /**
     * Disabled case leaves autoCloseDisabled unchanged.
     */
    public void disableAutoClose(final boolean b) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->disableAutoClose(Z)V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->disableAutoClose(Z)V");
        disableAutoCloseImpl(b);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->disableAutoClose(Z)V");
    }

    /**
     * When disabled, the handler is not cleared and the video is not paused. destroyImpl depends
     * on this call for both.
     */
    public void finish() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->finish()V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->finish()V");
        finishImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->finish()V");
    }

    /**
     * Returns 0 while disabled, otherwise the stored value, which is 3 right after construction.
     */
    public int getAutoCloseDuration() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->getAutoCloseDuration()I");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return 0;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->getAutoCloseDuration()I");
        final int autoCloseDuration = this.getAutoCloseDurationImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->getAutoCloseDuration()I");
        return autoCloseDuration;
    }

    /**
     * Returns null while disabled, otherwise whatever was last set, possibly null.
     */
    public OnVideoFinishedPlaying getOnVideoFinishedPlaying() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->getOnVideoFinishedPlaying()Lcom/smaato/soma/video/VASTView$OnVideoFinishedPlaying;");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return null;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->getOnVideoFinishedPlaying()Lcom/smaato/soma/video/VASTView$OnVideoFinishedPlaying;");
        final OnVideoFinishedPlaying onVideoFinishedPlaying = this.getOnVideoFinishedPlayingImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->getOnVideoFinishedPlaying()Lcom/smaato/soma/video/VASTView$OnVideoFinishedPlaying;");
        return onVideoFinishedPlaying;
    }

    /**
     * Returns null while disabled.
     */
    public VASTAd getVastAd() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->getVastAd()Lcom/smaato/soma/internal/vast/VASTAd;");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return null;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->getVastAd()Lcom/smaato/soma/internal/vast/VASTAd;");
        final VASTAd vastAd = this.getVastAdImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->getVastAd()Lcom/smaato/soma/internal/vast/VASTAd;");
        return vastAd;
    }

    /**
     * Returns DexBridge.generateEmptyObject's VideoAdDispatcher while disabled, so listeners
     * registered on that object do not reach this view's own dispatcher.
     */
    public VideoAdDispatcher getVideoAdDispatcher() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->getVideoAdDispatcher()Lcom/smaato/soma/internal/dispatcher/VideoAdDispatcher;");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return (VideoAdDispatcher) DexBridge.generateEmptyObject("Lcom/smaato/soma/internal/dispatcher/VideoAdDispatcher;");
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->getVideoAdDispatcher()Lcom/smaato/soma/internal/dispatcher/VideoAdDispatcher;");
        final VideoAdDispatcher videoAdDispatcher = this.getVideoAdDispatcherImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->getVideoAdDispatcher()Lcom/smaato/soma/internal/dispatcher/VideoAdDispatcher;");
        return videoAdDispatcher;
    }

    /**
     * Returns 0 while disabled, otherwise the stored interval, which is 15 right after
     * construction unless assignVideoSkipInterval changed it.
     */
    public int getVideoSkipInterval() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->getVideoSkipInterval()I");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return 0;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->getVideoSkipInterval()I");
        final int videoSkipInterval = this.getVideoSkipIntervalImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->getVideoSkipInterval()I");
        return videoSkipInterval;
    }

    /**
     * Returns false both when disabled and when enabled, since handleMediaPlayerClickImpl always
     * returns false. The difference is only whether the click task ran.
     */
    public boolean handleMediaPlayerClick() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->handleMediaPlayerClick()Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->handleMediaPlayerClick()Z");
        final boolean handleMediaPlayerClickImpl = this.handleMediaPlayerClickImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->handleMediaPlayerClick()Z");
        return handleMediaPlayerClickImpl;
    }

    /**
     * Returns false while disabled, which reads the same as auto-close being allowed.
     */
    public boolean isAutoCloseDisabled() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->isAutoCloseDisabled()Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->isAutoCloseDisabled()Z");
        final boolean autoCloseDisabledImpl = this.isAutoCloseDisabledImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->isAutoCloseDisabled()Z");
        return autoCloseDisabledImpl;
    }

    /**
     * The public quartile and event getters below return false while disabled and the stored flag
     * otherwise.
     */
    public boolean isFirstQuartileHandled() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->isFirstQuartileHandled()Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->isFirstQuartileHandled()Z");
        final boolean firstQuartileHandledImpl = this.isFirstQuartileHandledImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->isFirstQuartileHandled()Z");
        return firstQuartileHandledImpl;
    }

    /**
     * False while disabled, otherwise the fullScreenFired field.
     */
    public boolean isFullScreenFired() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->isFullScreenFired()Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->isFullScreenFired()Z");
        final boolean fullScreenFiredImpl = this.isFullScreenFiredImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->isFullScreenFired()Z");
        return fullScreenFiredImpl;
    }

    /**
     * False while disabled, otherwise the impressionFired field.
     */
    public boolean isImpressionFired() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->isImpressionFired()Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->isImpressionFired()Z");
        final boolean impressionFiredImpl = this.isImpressionFiredImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->isImpressionFired()Z");
        return impressionFiredImpl;
    }

    /**
     * False while disabled, otherwise the rewardedVideo field.
     */
    public boolean isRewardedVideo() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->isRewardedVideo()Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->isRewardedVideo()Z");
        final boolean rewardedVideoImpl = this.isRewardedVideoImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->isRewardedVideo()Z");
        return rewardedVideoImpl;
    }

    /**
     * False while disabled, otherwise the secondQuartileHandled field.
     */
    public boolean isSecondQuartileHandled() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->isSecondQuartileHandled()Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->isSecondQuartileHandled()Z");
        final boolean secondQuartileHandledImpl = this.isSecondQuartileHandledImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->isSecondQuartileHandled()Z");
        return secondQuartileHandledImpl;
    }

    /**
     * False while disabled, otherwise the startFired field.
     */
    public boolean isStartFired() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->isStartFired()Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->isStartFired()Z");
        final boolean startFiredImpl = this.isStartFiredImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->isStartFired()Z");
        return startFiredImpl;
    }

    /**
     * False while disabled, otherwise the thirdQuartileHandled field.
     */
    public boolean isThirdQuartileHandled() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->isThirdQuartileHandled()Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->isThirdQuartileHandled()Z");
        final boolean thirdQuartileHandledImpl = this.isThirdQuartileHandledImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->isThirdQuartileHandled()Z");
        return thirdQuartileHandledImpl;
    }

    /**
     * Registered as the player's completion listener in prepareVideoImpl. While disabled,
     * completion is ignored and no completion task runs.
     */
    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->onCompletion(Landroid/media/MediaPlayer;)V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->onCompletion(Landroid/media/MediaPlayer;)V");
        this.onCompletionImpl(mediaPlayer);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->onCompletion(Landroid/media/MediaPlayer;)V");
    }

    /**
     * While disabled, returns false without running the error task, so the player receives false
     * as the listener's answer.
     */
    @Override
    public boolean onError(final MediaPlayer mediaPlayer, final int n, final int n2) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->onError(Landroid/media/MediaPlayer;II)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->onError(Landroid/media/MediaPlayer;II)Z");
        final boolean onErrorImpl = this.onErrorImpl(mediaPlayer, n, n2);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->onError(Landroid/media/MediaPlayer;II)Z");
        return onErrorImpl;
    }

    // The view takes no space while the SDK is disabled
    @Override
    protected void onMeasure(final int n, final int n2) {
        // No logging or timing here, unlike the other overrides, since measurement happens on
        // every layout pass. Only the size decision depends on the SDK flag.
        if (DexBridge.isSDKEnabled("com.smaato")) {
            super.onMeasure(n, n2);
        } else {
            this.setMeasuredDimension(0, 0);
        }
    }

    /**
     * While disabled, the prepared event is dropped and no prepared task runs, even though the
     * player finished preparing.
     */
    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->onPrepared(Landroid/media/MediaPlayer;)V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->onPrepared(Landroid/media/MediaPlayer;)V");
        this.onPreparedImpl(mediaPlayer);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->onPrepared(Landroid/media/MediaPlayer;)V");
    }

    /**
     * While disabled, no touch task runs and false is returned, so the event passes on to normal
     * touch handling.
     */
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        final boolean onTouchImpl = this.onTouchImpl(view, motionEvent);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        return onTouchImpl;
    }

    /**
     * Disabled case leaves autoCloseDuration unchanged. No range check is made on the value, so 0
     * or a negative number is stored as given.
     */
    public void setAutoCloseDuration(final int n) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->setAutoCloseDuration(I)V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->setAutoCloseDuration(I)V");
        this.setAutoCloseDurationImpl(n);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->setAutoCloseDuration(I)V");
    }

    /**
     * Disabled case leaves rewardedVideo unchanged.
     */
    protected void setIsRewardedVideo(final boolean b) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->setIsRewardedVideo(Z)V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->setIsRewardedVideo(Z)V");
        this.setIsRewardedVideoImpl(b);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->setIsRewardedVideo(Z)V");
    }

    /**
     * Disabled case leaves the previous listener in place, null included.
     */
    public void setOnVideoFinishedPlaying(final OnVideoFinishedPlaying onVideoFinishedPlaying) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->setOnVideoFinishedPlaying(Lcom/smaato/soma/video/VASTView$OnVideoFinishedPlaying;)V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->setOnVideoFinishedPlaying(Lcom/smaato/soma/video/VASTView$OnVideoFinishedPlaying;)V");
        this.setOnVideoFinishedPlayingImpl(onVideoFinishedPlaying);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->setOnVideoFinishedPlaying(Lcom/smaato/soma/video/VASTView$OnVideoFinishedPlaying;)V");
    }

    /**
     * Replaces only the field. durationInSeconds and the video URI stay as prepareVideoImpl set
     * them until prepareVideo runs again.
     */
    public void setVastAd(final VASTAd vastAd) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->setVastAd(Lcom/smaato/soma/internal/vast/VASTAd;)V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->setVastAd(Lcom/smaato/soma/internal/vast/VASTAd;)V");
        this.setVastAdImpl(vastAd);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->setVastAd(Lcom/smaato/soma/internal/vast/VASTAd;)V");
    }

    /**
     * Null is accepted and clears the dispatcher's listener. destroyImpl uses exactly that.
     */
    public void setVastAdListener(@Nullable final VASTAdListener vastAdListener) {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->setVastAdListener(Lcom/smaato/soma/video/VASTAdListener;)V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->setVastAdListener(Lcom/smaato/soma/video/VASTAdListener;)V");
        this.setVastAdListenerImpl(vastAdListener);
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->setVastAdListener(Lcom/smaato/soma/video/VASTAdListener;)V");
    }

    /**
     * Overrides VideoView.start(), so a plain start() call from anywhere goes through the gate.
     * While disabled, the video does not play at all, since super.start() is reached only via
     * startImpl.
     */
    @Override
    public void start() {
        Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/soma/video/VASTView;->start()V");
        if (!DexBridge.isSDKEnabled("com.smaato")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.smaato", "Lcom/smaato/soma/video/VASTView;->start()V");
        this.startImpl();
        startTimeStats.stopMeasure("Lcom/smaato/soma/video/VASTView;->start()V");
    }

    /**
     * Callback type for the finished listener, with one method taking no arguments. This class
     * stores an instance and hands it out through the getters and readOnVideoFinishedPlaying, but
     * never calls onVideoFinishedPlaying itself.
     */
    protected interface OnVideoFinishedPlaying {

        void onVideoFinishedPlaying();

    }

}
