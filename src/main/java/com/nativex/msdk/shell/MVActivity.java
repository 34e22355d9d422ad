/*
 * Shows an app-wall fragment full screen and swaps it when a new unit id arrives. onCreate hands
 * off to initWall, which calls the superclass onCreate, builds a FrameLayout with id
 * android.R.id.primary, tints the system bars and replaces that container with the fragment from
 * WallService.getFragment. The fragment's arguments come from optional intent extras. onNewIntent
 * only records a differing unit id and its intent, and onResumeFragments later rebuilds the wall
 * from that stored intent. onDestroy clears the image cache and broadcasts a close action carrying
 * the current unit id.
 */
package com.nativex.msdk.shell;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nativex.msdk.NativeXConstans;
import com.nativex.msdk.NativeXSDK;
import com.nativex.msdk.appwall.tint.WindowTinter;
import com.nativex.msdk.appwall.service.WallService;
import com.nativex.msdk.base.image.cache.ImageCache;
import com.nativex.msdk.base.context.SdkContextHolder;
import com.nativex.msdk.base.fragment.BaseFragment;
import com.nativex.msdk.base.utils.LogUtil;
import com.nativex.msdk.out.NativeXSDKFactory;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class MVActivity extends FragmentActivity
{
	/**
	 * Current wall fragment; reassigned each time the wall is rebuilt, and may be null when
	 * WallService returns none.
	 */
	BaseFragment wallFragment;

	/**
	 * When the SDK is enabled, the reset of extra below is wrapped in a StartTimeStats
	 * measurement.
	 */
	static
	{
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/shell/MVActivity;-><clinit>()V");
		if (DexBridge.isSDKEnabled("com.nativex"))
		{
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.nativex", "Lcom/nativex/msdk/shell/MVActivity;-><clinit>()V");
			extra = null;
			instance.stopMeasure("Lcom/nativex/msdk/shell/MVActivity;-><clinit>()V");
		}
	}

	private com.nativex.msdk.config.system.NativeXSDKImpl sdk;
	
	/**
	 * The type, msg and unit_id values passed to WallService.getFragment; a new map is built for
	 * each rebuild.
	 */
	Map<String, Object> wallParams;

	/**
	 * Root container whose id, android.R.id.primary, is the target of every fragment replace.
	 */
	private FrameLayout contentLayout;

	/**
	 * Unit id currently on screen; onNewIntent compares against it to decide whether a rebuild is
	 * needed, and onDestroy puts it into the close action.
	 */
	private String unitId;

	/**
	 * Intent saved by onNewIntent for onResumeFragments to rebuild from; meaningful only while
	 * hasPendingIntent is true.
	 */
	private Intent pendingIntent;

	private boolean hasPendingIntent = false;
	/**
	 * Public static slot; the static initializer sets it to null when the SDK is enabled.
	 */
	public static Object extra;
	
	WindowTinter windowTinter;
	/**
	 * Reset to false by onNewIntent whenever a different unit id arrives.
	 */
	public boolean mIsReport = false;

	// Construction is measured by SafeDK when the SDK is enabled
	public MVActivity()
	{
		// The private constructor starts the measurement, and this constructor stops it once the
		// chained call returns, so both log the same method key.
		this(StartTimeStats.getInstance());
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/shell/MVActivity;-><init>()V");
		StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/shell/MVActivity;-><init>()V");
	}

	private MVActivity(StartTimeStats stats)
	{
		super();
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/shell/MVActivity;-><init>()V");
		DexBridge.startMeasureIfSDKEnabled("com.nativex|Lcom/nativex/msdk/shell/MVActivity;-><init>()V");
	}

	/**
	 * The superclass onCreate is not called here on the enabled path; initWall calls it, so
	 * initWall must run exactly once from this method.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/shell/MVActivity;->onCreate(Landroid/os/Bundle;)V");
		// With the SDK disabled, super.onCreate still runs before finish, because an activity that
		// skips it throws when created.
		if (!DexBridge.isSDKEnabled("com.nativex"))
		{
			super.onCreate(savedInstanceState);
			finish();
			return;
		}
		StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/shell/MVActivity;->onCreate(Landroid/os/Bundle;)V");

		// The lock-screen flags are added before any content is set, so a locked device can show
		// the wall directly.
		if (NativeXConstans.APPWALL_IS_SHOW_WHEN_SCREEN_LOCK)
		{
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		}

		unitId = intentGetStringExtra(getIntent(), "unit_id");
		initWall(savedInstanceState, unitId);

		StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/shell/MVActivity;->onCreate(Landroid/os/Bundle;)V");
	}

	/**
	 * The unit_id parameter is not read; the unit id, type and msg all come from getIntent().
	 * Absent type defaults to "wall" and absent msg to null.
	 */
	public void initWall(Bundle savedInstanceState, String unit_id)
	{
		final String unitId = intentGetStringExtra(getIntent(), "unit_id");
		String type = intentHasExtra(getIntent(), "type") ? intentGetStringExtra(getIntent(), "type") : "wall";
		String msg = intentHasExtra(getIntent(), "msg") ? intentGetStringExtra(getIntent(), "msg") : null;

		wallParams = new HashMap<String, Object>();

		wallParams.put("type", type);
		wallParams.put("msg", msg);
		wallParams.put("unit_id", unitId);
		// Restoring saved fragments can fail to instantiate one; the activity then finishes but
		// the code below still runs.
		try
		{
			super.onCreate(savedInstanceState);
		}
		catch (Fragment.InstantiationException e)
		{
			this.finish();
		}

		try
		{
			contentLayout = new FrameLayout(this);
			contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			contentLayout.setId(android.R.id.primary);

			// requestWindowFeature must come before setContentView, or the window rejects the
			// request.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(contentLayout);

			// Runs after contentLayout exists, because applyWindowColors sets fits-system-windows
			// and clip-to-padding on it.
			applyWindowColors(getIntent());

			sdk = NativeXSDKFactory.getNativeXSDK();

			// If the plugin is not fully loaded, a load is started and the activity is marked to
			// finish.
			if (sdk.getStatus() != NativeXSDK.PLUGIN_LOAD_STATUS.COMPLETED)
			{
				NativeXSDKFactory.getNativeXSDK().loadPlugin(getApplication());
				this.finish();
			}

			wallFragment = WallService.getFragment(wallParams);
			// finish() does not return; a null fragment falls through, is skipped by setArguments,
			// and fragmentTransactionReplace then adds nothing.
			if (wallFragment == null)
			{
				this.finish();
			}

			// The following blocks copy extras into the fragment arguments only when present and
			// usable: resource ids and sizes must be above 0, colours non-zero, strings non-empty.
			// Bitmaps and the boolean flag are copied whenever present. For example,
			// wall_title_logo_id = 0 is dropped, so the fragment sees no such key, while
			// 2131230001 is kept.
			android.os.Bundle bundle = new android.os.Bundle();

			if (intentHasExtra(getIntent(), "wall_title_background"))
			{
				// The cast throws if the extra is not a Bitmap; the catch below then logs the
				// error and finishes the activity.
				Bitmap titleBg = (Bitmap) intentGetParcelableExtra(getIntent(), "wall_title_background");
				bundle.putParcelable("wall_title_background", titleBg);
			}

			if (intentHasExtra(getIntent(), "wall_title_logo"))
			{
				Bitmap titleLogo = (Bitmap) intentGetParcelableExtra(getIntent(), "wall_title_logo");
				bundle.putParcelable("wall_title_logo", titleLogo);
			}

			if (intentHasExtra(getIntent(), "wall_title_logo_id"))
			{
				int res = intentGetIntExtra(getIntent(), "wall_title_logo_id", 0);
				if (res > 0)
				{
					bundle.putInt("wall_title_logo_id", res);
				}
			}

			if (intentHasExtra(getIntent(), "wall_title_background_id"))
			{
				int res = intentGetIntExtra(getIntent(), "wall_title_background_id", 0);
				if (res > 0)
				{
					bundle.putInt("wall_title_background_id", res);
				}
			}

			if (intentHasExtra(getIntent(), "wall_main_background_id"))
			{
				int res = intentGetIntExtra(getIntent(), "wall_main_background_id", 0);
				if (res > 0)
				{
					bundle.putInt("wall_main_background_id", res);
				}
			}

			if (intentHasExtra(getIntent(), "wall_tab_background_id"))
			{
				int res = intentGetIntExtra(getIntent(), "wall_tab_background_id", 0);
				if (res > 0)
				{
					bundle.putInt("wall_tab_background_id", res);
				}
			}

			if (intentHasExtra(getIntent(), "wall_tab_line_background_id"))
			{
				int res = intentGetIntExtra(getIntent(), "wall_tab_line_background_id", 0);
				if (res > 0)
				{
					bundle.putInt("wall_tab_line_background_id", res);
				}
			}

			if (intentHasExtra(getIntent(), "wall_button_background_id"))
			{
				int res = intentGetIntExtra(getIntent(), "wall_button_background_id", 0);
				if (res > 0)
				{
					bundle.putInt("wall_button_background_id", res);
				}
			}

			if (intentHasExtra(getIntent(), "wall_load_id"))
			{
				int res = intentGetIntExtra(getIntent(), "wall_load_id", 0);
				if (res > 0)
				{
					bundle.putInt("wall_load_id", res);
				}
			}

			if (intentHasExtra(getIntent(), "wall_title_background_color"))
			{
				// Any non-zero colour passes, since a colour int with the alpha high bit set,
				// such as 0xFF000000, is negative.
				int color = intentGetIntExtra(getIntent(), "wall_title_background_color", 0);
				if (color != 0)
				{
					bundle.putInt("wall_title_background_color", color);
				}
			}

			if (intentHasExtra(getIntent(), "wall_facebook_placement_id"))
			{
				String facebook_placement_id = intentGetStringExtra(getIntent(), "wall_facebook_placement_id");
				if (!TextUtils.isEmpty(facebook_placement_id))
				{
					bundle.putString("wall_facebook_placement_id", facebook_placement_id);
				}
			}
			if (intentHasExtra(getIntent(), "wall_tab_selected_text_color"))
			{
				String wall_tab_selected_text_color = intentGetStringExtra(getIntent(), "wall_tab_selected_text_color");
				if (!TextUtils.isEmpty(wall_tab_selected_text_color))
				{
					bundle.putString("wall_tab_selected_text_color", wall_tab_selected_text_color);
				}
			}
			if (intentHasExtra(getIntent(), "wall_tab_unselected_text_color"))
			{
				String wall_tab_unselected_text_color = intentGetStringExtra(getIntent(), "wall_tab_unselected_text_color");
				if (!TextUtils.isEmpty(wall_tab_unselected_text_color))
				{
					bundle.putString("wall_tab_unselected_text_color", wall_tab_unselected_text_color);
				}
			}

			if (intentHasExtra(getIntent(), "wall_title_logo_text"))
			{
				String wall_title_logo_text = intentGetStringExtra(getIntent(), "wall_title_logo_text");
				if (!TextUtils.isEmpty(wall_title_logo_text))
				{
					bundle.putCharSequence("wall_title_logo_text", wall_title_logo_text);
				}
			}

			if (intentHasExtra(getIntent(), "wall_title_logo_text_color"))
			{
				int textColor = intentGetIntExtra(getIntent(), "wall_title_logo_text_color", 0);
				if (textColor != 0)
				{
					bundle.putInt("wall_title_logo_text_color", textColor);
				}
			}
			if (intentHasExtra(getIntent(), "wall_title_logo_text_size"))
			{
				int textSize = intentGetIntExtra(getIntent(), "wall_title_logo_text_size", 0);
				if (textSize > 0)
				{
					bundle.putInt("wall_title_logo_text_size", textSize);
				}
			}
			if (intentHasExtra(getIntent(), "wall_title_logo_text_typeface"))
			{
				int textTypeface = intentGetIntExtra(getIntent(), "wall_title_logo_text_typeface", 0);
				if (textTypeface > 0)
				{
					bundle.putInt("wall_title_logo_text_typeface", textTypeface);
				}
			}
			
			if (intentHasExtra(getIntent(), "cancel_admob_audo_download_image"))
			{
				boolean cancel_admob_audo_download_image = intentGetBooleanExtra(getIntent(), "cancel_admob_audo_download_image", false);
				bundle.putBoolean("cancel_admob_audo_download_image", cancel_admob_audo_download_image);
			}

			if (intentHasExtra(getIntent(), "wall_current_tab_id"))
			{
				int id = intentGetIntExtra(getIntent(), "wall_current_tab_id", 0);
				if (id > 0)
				{
					bundle.putInt("wall_current_tab_id", id);
				}
			}
			
			if(wallFragment != null)
			{
				wallFragment.setArguments(bundle);
				
			}
			
			// Replace rather than add, so any fragment restored into the container by
			// super.onCreate is swapped out instead of stacked under the new one.
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			fragmentTransactionReplace(ft, android.R.id.primary, wallFragment);
			ft.commit();
		}
		catch (Exception e)
		{
			// Any failure while building the layout or the fragment is logged and the activity
			// finishes, since no wall was added.
			LogUtil.error("MVActivity", "", e);
			this.finish();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * A new intent is applied here and not in onNewIntent, because fragments are resumed at this
	 * point and committing a transaction no longer risks running after the state was saved.
	 */
	@Override
	protected void onResumeFragments()
	{
		super.onResumeFragments();
		if (hasPendingIntent)
		{
			Intent intent = pendingIntent;
			// The flag is cleared before any work, so a rebuild that throws is not retried on the
			// next resume.
			hasPendingIntent = false;
			if (intent != null)
			{
				String type = intentHasExtra(intent, "type") ? intentGetStringExtra(intent, "type") : "wall";
				String msg = intentHasExtra(intent, "msg") ? intentGetStringExtra(intent, "msg") : null;
				wallParams = new HashMap<String, Object>();
				wallParams.put("type", type);
				wallParams.put("msg", msg);
				// Uses the unitId field, which onNewIntent already set from this same intent.
				wallParams.put("unit_id", unitId);

				try
				{
					// This new layout is not set as the content view; the replace below targets
					// the android.R.id.primary container that is already attached.
					contentLayout = new FrameLayout(this);
					contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					contentLayout.setId(android.R.id.primary);
					
					// Tints from the pending intent rather than getIntent(), so the new unit's bar
					// colours apply.
					applyWindowColors(pendingIntent);

					sdk = NativeXSDKFactory.getNativeXSDK();

					if (sdk.getStatus() != NativeXSDK.PLUGIN_LOAD_STATUS.COMPLETED)
					{
						NativeXSDKFactory.getNativeXSDK().loadPlugin(getApplication());
						this.finish();
					}

					wallFragment = WallService.getFragment(wallParams);
					// Fewer extras are carried over than in initWall: the placement id, tab text
					// colours and image-download flag are not copied on a rebuild.
					if (wallFragment != null)
					{
						android.os.Bundle bundle = new android.os.Bundle();

						if (intentHasExtra(intent, "wall_title_background"))
						{
							Bitmap titleBg = (Bitmap) intentGetParcelableExtra(intent, "wall_title_background");
							bundle.putParcelable("wall_title_background", titleBg);
						}

						if (intentHasExtra(intent, "wall_title_logo"))
						{
							Bitmap titleLogo = (Bitmap) intentGetParcelableExtra(intent, "wall_title_logo");
							bundle.putParcelable("wall_title_logo", titleLogo);
						}

						if (intentHasExtra(intent, "wall_title_logo_id"))
						{
							int res = intentGetIntExtra(intent, "wall_title_logo_id", 0);
							if (res > 0)
							{
								bundle.putInt("wall_title_logo_id", res);
							}
						}

						if (intentHasExtra(intent, "wall_title_background_id"))
						{
							int res = intentGetIntExtra(intent, "wall_title_background_id", 0);
							if (res > 0)
							{
								bundle.putInt("wall_title_background_id", res);
							}
						}

						if (intentHasExtra(intent, "wall_main_background_id"))
						{
							int res = intentGetIntExtra(intent, "wall_main_background_id", 0);
							if (res > 0)
							{
								bundle.putInt("wall_main_background_id", res);
							}
						}

						if (intentHasExtra(intent, "wall_tab_background_id"))
						{
							int res = intentGetIntExtra(intent, "wall_tab_background_id", 0);
							if (res > 0)
							{
								bundle.putInt("wall_tab_background_id", res);
							}
						}

						if (intentHasExtra(intent, "wall_tab_line_background_id"))
						{
							int res = intentGetIntExtra(intent, "wall_tab_line_background_id", 0);
							if (res > 0)
							{
								bundle.putInt("wall_tab_line_background_id", res);
							}
						}

						if (intentHasExtra(intent, "wall_button_background_id"))
						{
							int res = intentGetIntExtra(intent, "wall_button_background_id", 0);
							if (res > 0)
							{
								bundle.putInt("wall_button_background_id", res);
							}
						}

						if (intentHasExtra(intent, "wall_load_id"))
						{
							int res = intentGetIntExtra(intent, "wall_load_id", 0);
							if (res > 0)
							{
								bundle.putInt("wall_load_id", res);
							}
						}

						if (intentHasExtra(intent, "wall_title_background_color"))
						{
							int color = intentGetIntExtra(intent, "wall_title_background_color", 0);
							if (color != 0)
							{
								bundle.putInt("wall_title_background_color", color);
							}
						}

						if (intentHasExtra(intent, "wall_title_logo_text"))
						{
							String wall_title_logo_text = intentGetStringExtra(intent, "wall_title_logo_text");
							if (!TextUtils.isEmpty(wall_title_logo_text))
							{
								bundle.putCharSequence("wall_title_logo_text", wall_title_logo_text);
							}
						}

						if (intentHasExtra(intent, "wall_title_logo_text_color"))
						{
							int textColor = intentGetIntExtra(intent, "wall_title_logo_text_color", 0);
							if (textColor != 0)
							{
								bundle.putInt("wall_title_logo_text_color", textColor);
							}
						}
						if (intentHasExtra(intent, "wall_title_logo_text_size"))
						{
							int textSize = intentGetIntExtra(intent, "wall_title_logo_text_size", 0);
							if (textSize > 0)
							{
								bundle.putInt("wall_title_logo_text_size", textSize);
							}
						}
						if (intentHasExtra(intent, "wall_title_logo_text_typeface"))
						{
							int textTypeface = intentGetIntExtra(intent, "wall_title_logo_text_typeface", 0);
							if (textTypeface > 0)
							{
								bundle.putInt("wall_title_logo_text_typeface", textTypeface);
							}
						}

						if (intentHasExtra(intent, "wall_current_tab_id"))
						{
							int id = intentGetIntExtra(intent, "wall_current_tab_id", 0);
							if (id > 0)
							{
								bundle.putInt("wall_current_tab_id", id);
							}
						}

						if (wallFragment != null)
						{
							wallFragment.setArguments(bundle);
						}

						FragmentManager fm = getSupportFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						fragmentTransactionReplace(ft, android.R.id.primary, wallFragment);
						ft.commit();
					}
				}
				catch (Exception e)
				{
					// Unlike initWall, a failed rebuild only logs and leaves the current wall on
					// screen.
					LogUtil.error("MVActivity", "", e);
				}
			}
		}
	}
	

	
    /**
     * Before KitKat nothing is tinted or changed. The two colour extras hold colour resource ids,
     * which are resolved through getResources().getColor before being handed to WindowTinter.
     */
    private void applyWindowColors(Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // Fitting system windows pads the content clear of the status and navigation bars that
        // WindowTinter colours.
        contentLayout.setFitsSystemWindows(true);
        contentLayout.setClipToPadding(true);

        // A null argument falls back to the activity's current intent.
        if (intent == null) {
            intent = getIntent();
        }

        if (intent != null)
		{
            windowTinter = new WindowTinter(this);
            if (intentHasExtra(intent, "wall_status_color"))
			{
                // The resource id defaults to 0 if the extra is missing; the hasExtra check above
                // keeps that case from being reached.
                int color = getResources().getColor(intentGetIntExtra(intent, "wall_status_color",0));
				windowTinter.setStatusColor(color);
				windowTinter.applyStatusColor();
            }
            if (intentHasExtra(intent, "wall_navigation_color"))
			{
				int color = getResources().getColor(intentGetIntExtra(intent, "wall_navigation_color",0));
				windowTinter.setNavigationColor(color);
				windowTinter.applyNavigationColor();
            }
        }
    }

	/**
	 * A static flag on BaseFragment decides whether keys reach the activity: while it is set every
	 * key event is consumed here.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean result = true;
		try
		{
			result = Boolean.valueOf(BaseFragment.isKeyEventIntercepted());
			if (result)
			{
				return true;
			}
			return super.dispatchKeyEvent(event);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Reached only when the check or the superclass dispatch throws; the event is then
		// reported as not handled.
		return false;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		DexBridge.isSDKEnabled("com.nativex");
		// Each touch is reported to DetectTouchUtils before normal dispatch, and the dispatch
		// result is returned unchanged.
		DetectTouchUtils.activityOnTouch(event);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * With the SDK disabled, only the superclass teardown runs and no close broadcast is sent.
	 */
	@Override
	protected void onDestroy()
	{
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/shell/MVActivity;->onDestroy()V");
		if (!DexBridge.isSDKEnabled("com.nativex"))
		{
			super.onDestroy();
			return;
		}
		StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/shell/MVActivity;->onDestroy()V");
		try
		{
			// The image cache is cleared before the broadcast; if clearing throws, the broadcast
			// is skipped and only a warning is logged.
			ImageCache.getInstance(this).clear();
			String currentUuid = unitId;
			Intent intent = new Intent();
			// The action is the SDK action prefix, the unit id and "_close", joined by
			// underscores; prefix "p" with unit "u1" gives "p_u1_close". A null unitId appears as
			// "null".
			intentSetAction(intent, SdkContextHolder.getInstance().getActionPrefix() + "_" + currentUuid + "_close");
			activitySendBroadcast(this, intent);
		}
		catch (Exception e)
		{
			LogUtil.warn("M_SDK", "AppWall imageCache clear fail");
		}
		// The superclass teardown runs even when the cache or broadcast step fails.
		super.onDestroy();
		StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/shell/MVActivity;->onDestroy()V");
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/shell/MVActivity;->onNewIntent(Landroid/content/Intent;)V");
		// With the SDK disabled, a new intent closes the activity instead of updating the wall.
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			super.onNewIntent(intent);
			finish();
			return;
		}
		StartTimeStats.getInstance().startMeasure("com.nativex", "Lcom/nativex/msdk/shell/MVActivity;->onNewIntent(Landroid/content/Intent;)V");
		if (intent != null)
		{
			String currentUnitId = intentGetStringExtra(intent, "unit_id");
			if (!TextUtils.isEmpty(currentUnitId))
			{
				// Only a non-empty unit id that differs from the current one schedules a rebuild.
				// With current "a", an intent with "b" is queued, while "a", empty or missing ids
				// are ignored.
				if (!currentUnitId.equals(unitId))
				{
					hasPendingIntent = true;
					mIsReport = false;
					pendingIntent = intent;
					unitId = currentUnitId;
					// The rebuilt WebViewFragment reads its page from getIntent().
					setIntent(intent);
				}
			}
		}
		StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/shell/MVActivity;->onNewIntent(Landroid/content/Intent;)V");

	}

	/**
	 * Logs the call, then adds the fragment; a null fragment leaves the transaction unchanged and
	 * returns it.
	 */
	public static FragmentTransaction fragmentTransactionAdd(FragmentTransaction transaction, int containerId, Fragment fragment)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/support/v4/app/FragmentTransaction;->add(ILandroid/support/v4/app/Fragment;)Landroid/support/v4/app/FragmentTransaction;");
		if (fragment == null)
		{
			return transaction;
		}
		return transaction.add(containerId, fragment);
	}

	/**
	 * Same null guard as fragmentTransactionAdd; initWall depends on it when WallService returns
	 * no fragment, so the commit then carries no operation.
	 */
	public static FragmentTransaction fragmentTransactionReplace(FragmentTransaction transaction, int containerId, Fragment fragment)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/support/v4/app/FragmentTransaction;->replace(ILandroid/support/v4/app/Fragment;)Landroid/support/v4/app/FragmentTransaction;");
		if (fragment == null)
		{
			return transaction;
		}
		return transaction.replace(containerId, fragment);
	}

	/**
	 * Logs the call, then reads the extra; a null intent yields false.
	 */
	public static boolean intentGetBooleanExtra(Intent intent, String name, boolean defaultValue)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getBooleanExtra(Ljava/lang/String;Z)Z");
		if (intent == null)
		{
			return false;
		}
		return intent.getBooleanExtra(name, defaultValue);
	}

	/**
	 * Logs the call, then reads the extra; a null intent yields 0.
	 */
	public static int intentGetIntExtra(Intent intent, String name, int defaultValue)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getIntExtra(Ljava/lang/String;I)I");
		if (intent == null)
		{
			return 0;
		}
		return intent.getIntExtra(name, defaultValue);
	}

	/**
	 * For a null intent the result is whatever DexBridge.generateEmptyObject produces for
	 * Parcelable.
	 */
	public static Parcelable intentGetParcelableExtra(Intent intent, String name)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getParcelableExtra(Ljava/lang/String;)Landroid/os/Parcelable;");
		if (intent == null)
		{
			return (Parcelable) DexBridge.generateEmptyObject("Landroid/os/Parcelable;");
		}
		return intent.getParcelableExtra(name);
	}

	/**
	 * For a null intent the result is whatever DexBridge.generateEmptyObject produces for String;
	 * otherwise a missing extra gives null.
	 */
	public static String intentGetStringExtra(Intent intent, String name)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
		if (intent == null)
		{
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		return intent.getStringExtra(name);
	}

	/**
	 * Logs the call; a null intent counts as having no extras, which keeps every optional block in
	 * the builders skipped.
	 */
	public static boolean intentHasExtra(Intent intent, String name)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->hasExtra(Ljava/lang/String;)Z");
		if (intent == null)
		{
			return false;
		}
		return intent.hasExtra(name);
	}

	/**
	 * Returns the same intent with its action set, or the DexBridge empty object when the intent
	 * is null.
	 */
	public static Intent intentSetAction(Intent intent, String action)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setAction(Ljava/lang/String;)Landroid/content/Intent;");
		if (intent == null)
		{
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		return intent.setAction(action);
	}

	/**
	 * Logs the call and sends the broadcast from the given activity; a null intent sends nothing.
	 */
	public static void activitySendBroadcast(MVActivity activity, Intent intent)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/nativex/msdk/shell/MVActivity;->sendBroadcast(Landroid/content/Intent;)V");
		if (intent == null)
		{
			return;
		}
		activity.sendBroadcast(intent);
	}
}
