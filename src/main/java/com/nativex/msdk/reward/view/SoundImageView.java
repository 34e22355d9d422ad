/*
 * An ImageView that switches between an open and a closed sound drawable and remembers the choice
 * in soundOn. The public entry points first ask DexBridge whether the "com.nativex" key is
 * enabled. While it is disabled, getStatus returns false, setSoundStatus does nothing and
 * onMeasure reports a zero size. While it is enabled, each public method calls its Impl
 * counterpart between startMeasure and stopMeasure on the shared StartTimeStats instance.
 * Constructors log and open a timing measure before the ImageView constructor runs, and close it
 * afterwards.
 */
package com.nativex.msdk.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nativex.msdk.base.utils.ResourceHelper;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class SoundImageView extends ImageView {
	
	/**
	 * Starts as true, but construction sets no drawable, so the image shows this flag only after
	 * setSoundStatus or setSoundStatusImpl has run.
	 */
	private boolean soundOn = true;

	/**
	 * Private constructors take a trailing StartTimeStats so the public ones can run
	 * logConstructor as an argument expression, which is the only place code may run before
	 * this(...). The measure starts inside the super(...) argument list, so it covers the
	 * ImageView constructor.
	 */
	private SoundImageView(Context context, AttributeSet attrs, int defStyle, StartTimeStats stats) {
		super(startConstructorMeasure(context,
				"NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/SoundImageView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V",
				"com.nativex|Lcom/nativex/msdk/reward/view/SoundImageView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"),
				attrs, defStyle);
	}

	private SoundImageView(Context context, AttributeSet attrs, StartTimeStats stats) {
		super(startConstructorMeasure(context,
				"NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/SoundImageView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V",
				"com.nativex|Lcom/nativex/msdk/reward/view/SoundImageView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"),
				attrs);
	}

	private SoundImageView(Context context, StartTimeStats stats) {
		super(startConstructorMeasure(context,
				"NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/SoundImageView;-><init>(Landroid/content/Context;)V",
				"com.nativex|Lcom/nativex/msdk/reward/view/SoundImageView;-><init>(Landroid/content/Context;)V"));
	}
	
	/**
	 * Every public constructor runs in the same order: logConstructor logs, the private overload
	 * logs again and starts the measure keyed "com.nativex|<descriptor>", ImageView is built, and
	 * stopMeasure then closes it using the bare descriptor.
	 */
	public SoundImageView(Context context) {
		this(context, logConstructor("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/SoundImageView;-><init>(Landroid/content/Context;)V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/reward/view/SoundImageView;-><init>(Landroid/content/Context;)V");
	}

	public SoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, logConstructor("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/SoundImageView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/reward/view/SoundImageView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
	}

	public SoundImageView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, logConstructor("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/SoundImageView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/reward/view/SoundImageView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
	}

	/**
	 * Reads the flag directly, with no enabled check and no timing.
	 */
	public boolean getStatusImpl() {
		return soundOn;
	}

	public boolean getStatus(){
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/SoundImageView;->getStatus()Z");
		// A disabled key reports sound off, whatever soundOn holds.
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			return false;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/SoundImageView;->getStatus()Z");
		boolean status = getStatusImpl();
		instance.stopMeasure("Lcom/nativex/msdk/reward/view/SoundImageView;->getStatus()Z");
		return status;
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// onMeasure must record a measured size, so reporting 0 by 0 keeps the view from taking
		// any space while the key is disabled.
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			setMeasuredDimension(0, 0);
			return;
		}
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

	/**
	 * Stores the flag first and then picks the drawable by name through ResourceHelper: true shows
	 * nativex_reward_sound_open and false shows nativex_reward_sound_close. Calling this directly
	 * skips the enabled check and the timing.
	 */
	public void setSoundStatusImpl(boolean isResume) {
		soundOn = isResume;
		if(soundOn)
		{
		    setImageResource(ResourceHelper.getInstance(getContext()).getDrawableId("nativex_reward_sound_open"));
		}
		else
		{
		    setImageResource(ResourceHelper.getInstance(getContext()).getDrawableId("nativex_reward_sound_close"));
		}
	}

	public void setSoundStatus(boolean isResume) {
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/SoundImageView;->setSoundStatus(Z)V");
		// While disabled, neither soundOn nor the image changes, so a later getStatus after
		// re-enabling still returns the old value.
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/SoundImageView;->setSoundStatus(Z)V");
		setSoundStatusImpl(isResume);
		instance.stopMeasure("Lcom/nativex/msdk/reward/view/SoundImageView;->setSoundStatus(Z)V");
	}

	// Logs a constructor call before the superclass constructor runs
	private static StartTimeStats logConstructor(String message) {
		Logger.d(message);
		return StartTimeStats.getInstance();
	}

	// Logs and starts measuring before the superclass constructor runs
	private static Context startConstructorMeasure(Context context, String message, String key) {
		Logger.d(message);
		// Called inside the super(...) argument list, so the measure starts before the ImageView
		// constructor. Returning the context unchanged lets the call stand in for that argument.
		DexBridge.startMeasureIfSDKEnabled(key);
		return context;
	}
}
