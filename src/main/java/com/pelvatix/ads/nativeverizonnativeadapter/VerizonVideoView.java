/*
 * Shows an inline native video ad: a player child view with a mute toggle, a replay button and,
 * when autoplay is off, a play button, with playback started and paused by a viewability watcher.
 * The player reports its lifecycle through the VideoViewListener callbacks, which hop onto the UI
 * thread via postToUiThread and forward each event to Open Measurement VideoEvents: loaded, start
 * or resume, pause, quartiles, complete and volume change. The flags playing, paused and quartile
 * are shared between those callbacks, the replay button and onViewableChanged, and the replay
 * button's visibility doubles as the marker that playback has finished. Methods first check a
 * SafeDK enable flag for the ads package, and each Open Measurement call goes through a static
 * helper that checks a separate flag for that library and times the call with StartTimeStats.
 * loadAsset depends on the constructor having run with the ads flag enabled, since only then does
 * the player exist.
 */
package com.pelvatix.ads.nativeverizonnativeadapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.iab.omid.library.oath.adsession.video.Position;
import com.iab.omid.library.oath.adsession.video.VastProperties;
import com.iab.omid.library.oath.adsession.video.VideoEvents;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.pelvatix.ads.Configuration;
import com.pelvatix.ads.nativeplacement.VASDisplayMediaView;
import com.pelvatix.ads.support.utils.ViewabilityWatcher;
import com.pelvatix.ads.utils.ThreadUtils;
import com.pelvatix.ads.videoplayer.VideoView;

import java.io.File;

/**
 * Video view for playing inline native video.
 */
public class VerizonVideoView extends VASDisplayMediaView
		implements ViewabilityWatcher.ViewabilityListener, VideoView.VideoViewListener {
	/**
	 * Instance logger of the ads library, written with its full name because the simple name
	 * Logger in this file refers to the imported SafeDK logger. It stays null unless the static
	 * block finds the ads SDK enabled, and the methods that use it do so only after the same
	 * enabled check passes.
	 */
	private static com.pelvatix.ads.Logger logger = null;

	/**
	 * Player child that does the decoding; it also hosts the mute toggle and the replay and play
	 * buttons, and its listener callbacks into this class drive all Open Measurement reporting.
	 */
	VideoView videoView;

	/**
	 * Sends visibility changes to onViewableChanged, which plays or pauses the video; it starts
	 * watching in the constructor and stops in release.
	 */
	ViewabilityWatcher viewabilityWatcher;
	/**
	 * Hidden until onComplete shows it and hidden again by onPlay; while it is visible,
	 * onViewableChanged neither plays nor pauses, so it acts as the finished-playback marker.
	 */
	Button replayButton;
	/**
	 * Created only when autoplay is off, so it is null otherwise; onPlay removes it from the
	 * player once playback begins.
	 */
	Button playButton;
	/**
	 * When true, becoming viewable starts playback without a tap; the same value is reported to
	 * Open Measurement in the loaded event.
	 */
	boolean autoplay;
	/**
	 * Open Measurement event sink; when it is null, each event forward in this class is skipped.
	 */
	VideoEvents videoEvents;
	/**
	 * Copied from the player on the UI thread inside the runnable posted by onLoaded, so it reads
	 * 0 until that runnable has run.
	 */
	int duration;
	/**
	 * Set to true by onPlay and only ever set to true by this class, so once playback has started,
	 * onViewableChanged resumes it on visibility even with autoplay off.
	 */
	volatile boolean playing = false;
	/**
	 * Set by onPaused and cleared by onPlay, it lets onPlay tell a fresh start from a resume.
	 * These flags are volatile because they are written inside UI-thread runnables but read by
	 * callbacks that are not themselves posted.
	 */
	volatile boolean paused = false;
	/**
	 * Highest quartile index already handled, normally 0 to 4; the replay button resets it to 0 so
	 * that the quartile events can fire again.
	 */
	volatile int quartile = 0;

	static {
		// Runs once at class load: logs the trace line, then, only with the ads SDK enabled,
		// creates the instance logger inside a StartTimeStats measurement.
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;-><clinit>()V");
		if (DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			StartTimeStats startTimeStats = StartTimeStats.getInstance();
			startTimeStats.startMeasure("com.pelvatix.ads",
					"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;-><clinit>()V");
			logger = com.pelvatix.ads.Logger.getInstance(VerizonVideoView.class);
			startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;-><clinit>()V");
		}
	}

	/**
	 * Chains to the private constructor so that startConstructorTrace can log before
	 * super(context), which Java permits only as an argument expression of this(...); the
	 * measurement is stopped after the whole construction has returned.
	 */
	public VerizonVideoView(final Context context, final int width,
							final int height,
							final boolean autoplay,
							final VideoEvents videoEvents) {
		this(context, width, height, autoplay, videoEvents, startConstructorTrace());
		StartTimeStats.getInstance().stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;-><init>(Landroid/content/Context;IIZLcom/iab/omid/library/oath/adsession/video/VideoEvents;)V");
	}

	/**
	 * Static because it is evaluated as a this(...) argument, before any instance exists; it logs
	 * the trace line and returns the StartTimeStats singleton.
	 */
	private static StartTimeStats startConstructorTrace() {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;-><init>(Landroid/content/Context;IIZLcom/iab/omid/library/oath/adsession/video/VideoEvents;)V");
		return StartTimeStats.getInstance();
	}

	/**
	 * Builds the view tree. With the SDK disabled it returns right after super, leaving videoView,
	 * the watcher and the buttons null, which release covers with its null checks.
	 */
	private VerizonVideoView(final Context context, final int width,
							 final int height,
							 final boolean autoplay,
							 final VideoEvents videoEvents,
							 final StartTimeStats startTimeStats) {
		super(context);
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;-><init>(Landroid/content/Context;IIZLcom/iab/omid/library/oath/adsession/video/VideoEvents;)V");
		// With the SDK disabled the view stays empty.
		if (!DexBridge.startMeasureIfSDKEnabled("com.pelvatix.ads|Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;-><init>(Landroid/content/Context;IIZLcom/iab/omid/library/oath/adsession/video/VideoEvents;)V")) {
			return;
		}
		// Both values are stored before the player exists, because the player's callbacks read
		// them.
		this.autoplay = autoplay;
		this.videoEvents = videoEvents;

		/**
		 * Initialize VideoView and set up listener
		 */
		videoView = new VideoView(context);
		// Registered before anything else so that every player callback reaches this instance.
		videoView.registerListener(this);
		// Starts muted, which matches the toggle's initial unchecked state; checking the toggle
		// later sets volume 1.
		videoView.setVolume(0);

		/**
		 * Add video view to this view.
		 */
		final FrameLayout.LayoutParams layoutParams =
				new FrameLayout.LayoutParams(width, height);
		// The player takes exactly the requested width and height inside this view.
		addView(videoView, layoutParams);

		/**
		 * Sets up viewability watcher
		 */
		viewabilityWatcher = new ViewabilityWatcher(this, this);
		// Minimum visible percentage before the watcher reports viewable: the configured
		// nativeVideoAutoplayThresholdPercentage, or 10 when none is set.
		viewabilityWatcher.setMinViewabilityPercent(Configuration.getInt("com.pelvatix.ads.nativeverizonnativeadapter",
				"nativeVideoAutoplayThresholdPercentage",
				10));
		// From this point onViewableChanged can call playVideo or pauseVideo on the player.
		viewabilityWatcher.startWatching();

		/**
		 * Mute/unmute button
		 */
		final ToggleButton toggleButton = new ToggleButton(context);
		// All three texts are blanked so that only the background drawable shows, whether the
		// toggle is checked or not.
		toggleButton.setText("");
		toggleButton.setTextOff("");
		toggleButton.setTextOn("");
		toggleButton.setTag("MUTE_UNMUTE_TOGGLE");
		toggleButton.setBackgroundResource(R.drawable.verizon_ads_sdk_mute_toggle);
		toggleButton.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton compoundButton,
										 final boolean b) {
				// Checked means sound on at volume 1, unchecked means muted at volume 0; there are
				// no volume levels in between.
				videoView.setVolume(b ? 1 : 0);
			}
		});

		// Square button, because the mute width dimension is used for both sides; the rules pin it
		// to the player's bottom-right corner.
		final RelativeLayout.LayoutParams toggleParams =
				new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.verizon_ads_sdk_mute_width),
						(int) getResources().getDimension(R.dimen.verizon_ads_sdk_mute_width));
		toggleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		toggleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		videoView.addView(toggleButton, toggleParams);

		/**
		 * Replay button
		 */
		replayButton = new Button(context);
		replayButton.setTag("REPLAY_BUTTON");
		replayButton.setVisibility(View.GONE);
		replayButton.setBackgroundResource(R.drawable.verizon_ads_sdk_replay);
		replayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Resetting the quartile first lets checkQuartileProgress fire first quartile,
				// midpoint and third quartile again on the replay; without the reset the stored
				// value of 4 would suppress all three.
				quartile = 0;
				videoView.replay();
			}
		});
		// Also square, using the replay width for both sides, and centred over the player.
		final RelativeLayout.LayoutParams replayParams =
				new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.verizon_ads_sdk_replay_width),
						(int) getResources().getDimension(R.dimen.verizon_ads_sdk_replay_width));
		replayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoView.addView(replayButton, replayParams);

		/**
		 * If autoplay is disabled, just display play button (replay button
		 * equivalent) at beginning.
		 */
		if (!autoplay) {
			// Uses the same drawable, size and centred placement as the replay button, but tapping
			// it only calls playVideo; onPlay takes it away once playback begins.
			playButton = new Button(context);
			playButton.setTag("PLAY_BUTTON");
			playButton.setBackgroundResource(R.drawable.verizon_ads_sdk_replay);
			playButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					playVideo();
				}
			});
			final RelativeLayout.LayoutParams playParams =
					new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.verizon_ads_sdk_replay_width),
							(int) getResources().getDimension(R.dimen.verizon_ads_sdk_replay_width));
			playParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoView.addView(playButton, playParams);
		}
	}

	/**
	 * Initiates loading of the video into the player.
	 *
	 * @param asset File
	 */
	public void loadAsset(final File asset) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->loadAsset(Ljava/io/File;)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->loadAsset(Ljava/io/File;)V");
		// The file path is turned into a file URI for the player, and the player answers through
		// onLoaded. videoView is null here if the constructor returned early.
		videoView.load(Uri.fromFile(asset));
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->loadAsset(Ljava/io/File;)V");
	}

	/**
	 * Callback method invoked when the video has been loaded
	 * after its url was passed to
	 * {@link com.pelvatix.ads.videoplayer.VideoView#load(Uri)}.
	 * <p/>
	 *
	 * @param view the initiating view
	 */
	@Override
	public void onLoaded(final VideoView view) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onLoaded(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onLoaded(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		logger.d("video asset loaded.");
		// The runnable runs on the UI thread, so duration and the loaded event happen only once it
		// runs, after onLoaded itself has returned.
		postToUiThread(new Runnable() {
			@Override
			public void run() {
				duration = view.getDuration();
				if (videoEvents != null) {
					try {
						// Describes the ad to Open Measurement with the skippable factory and skip
						// offset 0, the autoplay flag and a standalone position. With that library
						// disabled the helper returns null, and callLoaded, which checks the same
						// flag, then does nothing.
						VastProperties vastProperties =
								callCreateVastPropertiesForSkippableVideo(0, autoplay, getStandalonePosition());
						callLoaded(videoEvents, vastProperties);
						logger.d("Fired OMSDK loaded event.");
					} catch (Throwable e) {
						logger.e("Error recording load event with OMSDK.", e);
					}
				}
			}
		});
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onLoaded(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
	}

	/**
	 * Callback method invoked when the video has been unloaded from the player
	 * after
	 * {@link com.pelvatix.ads.videoplayer.VideoView#unload()} is called.
	 * <p/>
	 *
	 * @param view the initiating view
	 */
	@Override
	public void onUnloaded(final VideoView view) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onUnloaded(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onUnloaded(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		logger.d("video asset unloaded.");
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onUnloaded(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
	}

	/**
	 * Callback method invoked when the video is prepared and ready for
	 * playback.
	 * <p/>
	 *
	 * @param view the initiating view
	 */
	@Override
	public void onReady(final VideoView view) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onReady(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onReady(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		logger.d("video is ready for playback.");
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onReady(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
	}

	/**
	 * Callback method invoked when the video has reached the end of playback.
	 * <p/>
	 *
	 * @param view the initiating view
	 */
	@Override
	public void onComplete(final VideoView view) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onComplete(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onComplete(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		logger.d("video playback completed.");
		postToUiThread(new Runnable() {
			@Override
			public void run() {
				if (videoEvents != null) {
					try {
						// The complete event is sent before the replay button appears, inside the
						// same UI-thread runnable.
						callComplete(videoEvents);
						logger.d("Fired OMSDK complete event.");
					} catch (Throwable e) {
						logger.e("Error occurred firing OMSDK complete event.", e);
					}
				}
				// Showing the replay button marks the video as finished: onViewableChanged then
				// stops playing or pausing it on visibility until the user taps replay.
				replayButton.setVisibility(View.VISIBLE);
			}
		});
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onComplete(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
	}

	/**
	 * Callback method invoked when the video has started playing.
	 * <p/>
	 *
	 * @param view the initiating view
	 */
	@Override
	public void onPlay(final VideoView view) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onPlay(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onPlay(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		logger.d("video is playing.");
		postToUiThread(new Runnable() {
			@Override
			public void run() {
				// Records that playback has begun, which lets onViewableChanged resume on
				// visibility even when autoplay is off.
				playing = true;
				if (videoEvents != null) {
					// While paused is false, the event is start, carrying the player's current
					// duration and volume; after an onPaused it is resume. A replay after
					// completion therefore reports start again, because the resume that followed
					// any pause cleared the flag.
					if (!paused) {
						try {
							callStart(videoEvents, view.getDuration(), view.getVolume());
							logger.d("Fired OMSDK start event.");
						} catch (Throwable e) {
							logger.e("Error occurred firing OMSDK start event.", e);
						}
					} else {
						try {
							callResume(videoEvents);
							logger.d("Fired OMSDK resume event.");
						} catch (Throwable e) {
							logger.e("Error occurred firing OMSDK resume event.", e);
						}
					}
				}
				// Cleared after the event, so the next play counts as a fresh start unless
				// onPaused sets the flag again first.
				paused = false;
				replayButton.setVisibility(View.GONE);
				if (playButton != null) {
					// Takes the play button out of the player view. Later onPlay calls repeat the
					// removal, which an Android ViewGroup ignores once the child is gone.
					view.removeView(playButton);
				}
			}
		});
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onPlay(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
	}

	/**
	 * Callback method invoked when the video has been paused.
	 * <p/>
	 *
	 * @param view the initiating view
	 */
	@Override
	public void onPaused(final VideoView view) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onPaused(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onPaused(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		logger.d("video is paused.");
		postToUiThread(new Runnable() {
			@Override
			public void run() {
				// Set before the event is sent, so the next onPlay reports resume rather than
				// start.
				paused = true;
				if (videoEvents != null) {
					try {
						callPause(videoEvents);
						logger.d("Fired OMSDK pause event.");
					} catch (Throwable e) {
						logger.e("Error occurred firing OMSDK pause event.", e);
					}
				}
			}
		});
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onPaused(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
	}

	/**
	 * Callback method invoked when the video player encounters an error.
	 * <p/>
	 *
	 * @param view the initiating view
	 */
	@Override
	public void onError(final VideoView view) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onError(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onError(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		logger.e("video playback error.");
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onError(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
	}

	/**
	 * Callback method invoked when the duration of the video has elapsed.
	 * <p/>
	 *
	 * @param view               the initiating view
	 * @param millisElapsedTotal since beginning of video
	 */
	@Override
	public void onProgress(final VideoView view, final int millisElapsedTotal) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onProgress(Lcom/pelvatix/ads/videoplayer/VideoView;I)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onProgress(Lcom/pelvatix/ads/videoplayer/VideoView;I)V");
		// The player's own duration, as the one captured in onLoaded is still 0 until that posted
		// runnable has run.
		checkQuartileProgress(view.getDuration(), millisElapsedTotal);
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onProgress(Lcom/pelvatix/ads/videoplayer/VideoView;I)V");
	}

	/**
	 * Callback method invoked when the video player finished seeking to a new
	 * position within the video.
	 * <p/>
	 *
	 * @param view the initiating view
	 */
	@Override
	public void onSeekCompleted(final VideoView view) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onSeekCompleted(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onSeekCompleted(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onSeekCompleted(Lcom/pelvatix/ads/videoplayer/VideoView;)V");
	}

	/**
	 * Callback method invoked when the video's volume is changed.
	 * <p/>
	 *
	 * @param view   the initiating view
	 * @param volume volume of the video
	 */
	@Override
	public void onVolumeChanged(final VideoView view, final float volume) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onVolumeChanged(Lcom/pelvatix/ads/videoplayer/VideoView;F)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onVolumeChanged(Lcom/pelvatix/ads/videoplayer/VideoView;F)V");
		// The format string is built only when debug logging is on, which avoids the formatting
		// work otherwise.
		if (com.pelvatix.ads.Logger.isLogLevelEnabled(Log.DEBUG)) {
			logger.d(String.format("video player volume changed to <%f>", volume));
		}
		postToUiThread(new Runnable() {
			@Override
			public void run() {
				if (videoEvents != null) {
					try {
						// Forwards the new player volume; toggling mute therefore reports either 0
						// or 1.
						callVolumeChange(videoEvents, volume);
						logger.d("Fired OMSDK volume change event.");
					} catch (Throwable e) {
						logger.e("Error occurred firing OMSDK volume change event.", e);
					}
				}
			}
		});
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onVolumeChanged(Lcom/pelvatix/ads/videoplayer/VideoView;F)V");
	}

	@Override
	public void onViewableChanged(final boolean viewable) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onViewableChanged(Z)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onViewableChanged(Z)V");
		// While the replay button shows, visibility changes are ignored. Otherwise the video plays
		// when it is viewable and either autoplay is on or playback has already begun, and every
		// other case pauses. Example: with autoplay off the user taps play, scrolls away so that
		// it pauses, then scrolls back, so it plays again and onPlay reports resume.
		if (!isReplayVisible()) {
			if (viewable && (autoplay || playing)) {
				playVideo();
			} else {
				pauseVideo();
			}
		}
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->onViewableChanged(Z)V");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With the SDK disabled the view takes no space.
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			setMeasuredDimension(0, 0);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Release VideoView and associated resources.
	 */
	@Override
	public void release() {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->release()V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			// With the SDK disabled the parent's release is the only work done.
			super.release();
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->release()V");
		// The watcher is stopped first so that no later visibility change can restart playback;
		// the video is then paused and unloaded. The null checks cover a constructor that returned
		// early.
		if (viewabilityWatcher != null) {
			viewabilityWatcher.stopWatching();
		}
		if (videoView != null) {
			pauseVideo();
			videoView.unload();
		}
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->release()V");
	}

	public float getVolume() {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->getVolume()F");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			// Reports 0 when the SDK is disabled, without touching videoView.
			return 0.0F;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->getVolume()F");
		float volume = videoView.getVolume();
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->getVolume()F");
		return volume;
	}

	void checkQuartileProgress(final int duration, final int progress) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->a(II)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->a(II)V");
		// Progress is divided by a quarter of the duration and truncated. With duration 20000 and
		// progress 5000 the index is 1 (first quartile), at 12000 it is 2 (midpoint), and at 20000
		// it is 4, which reaches the default branch and fires nothing. A jump from 4000 to 16000
		// gives 3 directly, so only the third-quartile event fires.
		final int currentQuartile = (int) (progress / (duration / 4f));
		// Only a rise above the stored value is acted on, so repeated progress calls within the
		// same quarter post once. With duration 0 a positive progress divides by 0.0 and gives
		// Infinity, which the int cast turns into Integer.MAX_VALUE, and no later value exceeds
		// that until replay resets it.
		if (currentQuartile > quartile) {
			// The value is stored on the calling thread before the event is posted, so the next
			// progress call already sees it.
			quartile = currentQuartile;
			postToUiThread(new Runnable() {
				@Override
				public void run() {
					switch (currentQuartile) {
						case 1: fireFirstQuartile(); break;
						case 2: fireMidpoint(); break;
						case 3: fireThirdQuartile(); break;
						default: ;
					}
				}
			});
		}
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->a(II)V");
	}

	void postToUiThread(Runnable runnable) {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->a(Ljava/lang/Runnable;)V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			// With the SDK disabled the runnable is discarded and never runs.
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads",
				"Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->a(Ljava/lang/Runnable;)V");
		ThreadUtils.postOnUiThread(runnable);
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->a(Ljava/lang/Runnable;)V");
	}

	void fireFirstQuartile() {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->a()V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads", "Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->a()V");
		// Runs from the UI-thread runnable posted by checkQuartileProgress; with no event sink it
		// does nothing.
		if (videoEvents != null) {
			try {
				callFirstQuartile(videoEvents);
				logger.d("Fired OMSDK firstQuartile event.");
			} catch (Throwable e) {
				logger.e("Error occurred firing OMSDK firstQuartile event.", e);
			}
		}
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->a()V");
	}

	void fireMidpoint() {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->b()V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads", "Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->b()V");
		// Same guard and error handling as the first-quartile event, for the index-2 crossing.
		if (videoEvents != null) {
			try {
				callMidpoint(videoEvents);
				logger.d("Fired OMSDK midpoint event.");
			} catch (Throwable e) {
				logger.e("Error occurred firing OMSDK midpoint event.", e);
			}
		}
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->b()V");
	}

	void fireThirdQuartile() {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->c()V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads", "Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->c()V");
		// Same pattern again, for the index-3 crossing; no event is sent for index 4, because
		// onComplete sends complete instead.
		if (videoEvents != null) {
			try {
				callThirdQuartile(videoEvents);
				logger.d("Fired OMSDK thirdQuartile event.");
			} catch (Throwable e) {
				logger.e("Error occurred firing OMSDK thirdQuartile event.", e);
			}
		}
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->c()V");
	}

	void pauseVideo() {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->d()V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads", "Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->d()V");
		// Only asks the player to pause; the paused flag and the Open Measurement pause event are
		// handled in onPaused.
		videoView.pause();
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->d()V");
	}

	void playVideo() {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->e()V");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads", "Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->e()V");
		// Only asks the player to play; onPlay then sets the flags, sends start or resume and
		// hides the buttons.
		videoView.play();
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->e()V");
	}

	boolean isReplayVisible() {
		Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->f()Z");
		if (!DexBridge.isSDKEnabled("com.pelvatix.ads")) {
			return false;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.pelvatix.ads", "Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->f()Z");
		// A visible replay button is the finished-playback test that onViewableChanged uses.
		boolean replayVisible = replayButton.getVisibility() == View.VISIBLE;
		startTimeStats.stopMeasure("Lcom/pelvatix/ads/nativeverizonnativeadapter/VerizonVideoView;->f()Z");
		return replayVisible;
	}

	public static void callFirstQuartile(VideoEvents videoEvents) {
		Logger.d("OpenMeasurement|SafeDK: Call> Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->firstQuartile()V");
		// Each Open Measurement helper checks the flag for com.iab.omid.library, which is separate
		// from the ads flag, and times its single library call with StartTimeStats; when the flag
		// is off it returns without calling the library.
		if (!DexBridge.isSDKEnabled("com.iab.omid.library")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.iab.omid.library",
				"Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->firstQuartile()V");
		videoEvents.firstQuartile();
		startTimeStats.stopMeasure("Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->firstQuartile()V");
	}

	public static void callMidpoint(VideoEvents videoEvents) {
		Logger.d("OpenMeasurement|SafeDK: Call> Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->midpoint()V");
		if (!DexBridge.isSDKEnabled("com.iab.omid.library")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.iab.omid.library",
				"Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->midpoint()V");
		videoEvents.midpoint();
		startTimeStats.stopMeasure("Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->midpoint()V");
	}

	public static void callThirdQuartile(VideoEvents videoEvents) {
		Logger.d("OpenMeasurement|SafeDK: Call> Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->thirdQuartile()V");
		if (!DexBridge.isSDKEnabled("com.iab.omid.library")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.iab.omid.library",
				"Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->thirdQuartile()V");
		videoEvents.thirdQuartile();
		startTimeStats.stopMeasure("Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->thirdQuartile()V");
	}

	private static VastProperties callCreateVastPropertiesForSkippableVideo(float skipOffset,
			boolean autoPlay, Position position) {
		Logger.d("OpenMeasurement|SafeDK: Call> Lcom/iab/omid/library/oath/adsession/video/VastProperties;->createVastPropertiesForSkippableVideo(FZLcom/iab/omid/library/oath/adsession/video/Position;)Lcom/iab/omid/library/oath/adsession/video/VastProperties;");
		if (!DexBridge.isSDKEnabled("com.iab.omid.library")) {
			// With the library disabled this returns null instead of a VastProperties.
			return null;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.iab.omid.library",
				"Lcom/iab/omid/library/oath/adsession/video/VastProperties;->createVastPropertiesForSkippableVideo(FZLcom/iab/omid/library/oath/adsession/video/Position;)Lcom/iab/omid/library/oath/adsession/video/VastProperties;");
		VastProperties vastProperties = VastProperties.createVastPropertiesForSkippableVideo(skipOffset, autoPlay, position);
		startTimeStats.stopMeasure("Lcom/iab/omid/library/oath/adsession/video/VastProperties;->createVastPropertiesForSkippableVideo(FZLcom/iab/omid/library/oath/adsession/video/Position;)Lcom/iab/omid/library/oath/adsession/video/VastProperties;");
		return vastProperties;
	}

	private static void callLoaded(VideoEvents videoEvents, VastProperties vastProperties) {
		Logger.d("OpenMeasurement|SafeDK: Call> Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->loaded(Lcom/iab/omid/library/oath/adsession/video/VastProperties;)V");
		if (!DexBridge.isSDKEnabled("com.iab.omid.library")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.iab.omid.library",
				"Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->loaded(Lcom/iab/omid/library/oath/adsession/video/VastProperties;)V");
		videoEvents.loaded(vastProperties);
		startTimeStats.stopMeasure("Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->loaded(Lcom/iab/omid/library/oath/adsession/video/VastProperties;)V");
	}

	private static Position getStandalonePosition() {
		Logger.d("OpenMeasurement|SafeDK: SField> Lcom/iab/omid/library/oath/adsession/video/Position;->STANDALONE:Lcom/iab/omid/library/oath/adsession/video/Position;");
		if (!DexBridge.isSDKEnabled("com.iab.omid.library")) {
			// With the library disabled this returns whatever DexBridge.generateEmptyObject
			// produces for Position, instead of STANDALONE.
			return (Position) DexBridge.generateEmptyObject("Lcom/iab/omid/library/oath/adsession/video/Position;");
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.iab.omid.library",
				"Lcom/iab/omid/library/oath/adsession/video/Position;->STANDALONE:Lcom/iab/omid/library/oath/adsession/video/Position;");
		Position position = Position.STANDALONE;
		startTimeStats.stopMeasure("Lcom/iab/omid/library/oath/adsession/video/Position;->STANDALONE:Lcom/iab/omid/library/oath/adsession/video/Position;");
		return position;
	}

	private static void callStart(VideoEvents videoEvents, float duration, float volume) {
		Logger.d("OpenMeasurement|SafeDK: Call> Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->start(FF)V");
		if (!DexBridge.isSDKEnabled("com.iab.omid.library")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.iab.omid.library",
				"Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->start(FF)V");
		// onPlay passes the player's duration, widened from int, and its current volume.
		videoEvents.start(duration, volume);
		startTimeStats.stopMeasure("Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->start(FF)V");
	}

	private static void callResume(VideoEvents videoEvents) {
		Logger.d("OpenMeasurement|SafeDK: Call> Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->resume()V");
		if (!DexBridge.isSDKEnabled("com.iab.omid.library")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.iab.omid.library",
				"Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->resume()V");
		// Called by onPlay in place of start when the paused flag was set.
		videoEvents.resume();
		startTimeStats.stopMeasure("Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->resume()V");
	}

	private static void callPause(VideoEvents videoEvents) {
		Logger.d("OpenMeasurement|SafeDK: Call> Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->pause()V");
		if (!DexBridge.isSDKEnabled("com.iab.omid.library")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.iab.omid.library",
				"Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->pause()V");
		videoEvents.pause();
		startTimeStats.stopMeasure("Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->pause()V");
	}

	private static void callComplete(VideoEvents videoEvents) {
		Logger.d("OpenMeasurement|SafeDK: Call> Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->complete()V");
		if (!DexBridge.isSDKEnabled("com.iab.omid.library")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.iab.omid.library",
				"Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->complete()V");
		// Called from onComplete's runnable, before the replay button is shown.
		videoEvents.complete();
		startTimeStats.stopMeasure("Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->complete()V");
	}

	private static void callVolumeChange(VideoEvents videoEvents, float volume) {
		Logger.d("OpenMeasurement|SafeDK: Call> Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->volumeChange(F)V");
		if (!DexBridge.isSDKEnabled("com.iab.omid.library")) {
			return;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.iab.omid.library",
				"Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->volumeChange(F)V");
		videoEvents.volumeChange(volume);
		startTimeStats.stopMeasure("Lcom/iab/omid/library/oath/adsession/video/VideoEvents;->volumeChange(F)V");
	}

}
