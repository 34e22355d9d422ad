/*
 * A plugin service whose lifecycle callbacks forward to the static Themeable.delegate, while
 * createThemeable supplies a Themeable built around a DownloadProvider. Each callback checks
 * whether the "com.nativex" key is enabled. If it is, the callback times its Impl method with
 * StartTimeStats. If not, onCreate and onStartCommand call super and then stopSelf, onBind calls
 * stopSelf and returns an object from DexBridge, and onDestroy only calls super.
 */
package com.nativex.msdk.shell;

import android.content.Intent;
import android.os.IBinder;

import com.nativex.msdk.base.download.DownloadProvider;
import com.nativex.msdk.base.utils.LogUtil;
import com.nativex.msdk.pluginFramework.PluginService;
import com.nativex.msdk.pluginFramework.Themeable;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MVService extends PluginService {

	/**
	 * Here the measure starts after super() returns, so the PluginService constructor runs outside
	 * the timed span.
	 */
	private MVService(StartTimeStats stats) {
		super();
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/shell/MVService;-><init>()V");
		DexBridge.startMeasureIfSDKEnabled("com.nativex|Lcom/nativex/msdk/shell/MVService;-><init>()V");
	}

	/**
	 * logConstructor logs first, the private constructor logs the same message again and starts
	 * the measure, and stopMeasure closes it once construction finishes.
	 */
	public MVService() {
		this(logConstructor("NativeX|SafeDK: Execution> Lcom/nativex/msdk/shell/MVService;-><init>()V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/shell/MVService;-><init>()V");
	}

	@Override
	public final Themeable createThemeable() {
		DownloadProvider provider = null;
		try {
			provider = new DownloadProvider();
			return new Themeable(new Themeable.ProgressListener(provider));
		} catch (Exception e) {
			LogUtil.error("Download", "Find Provider Error", e);
			return null;
		}
	}

	public void onCreateImpl() {
		// super.onCreate runs before the delegate's onCreate.
		super.onCreate();
		Themeable.delegate.onCreate();
	}

	@Override
	public void onCreate() {
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/shell/MVService;->onCreate()V");
		// While disabled, the service still completes onCreate through super and then asks to stop
		// itself.
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			super.onCreate();
			stopSelf();
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex", "Lcom/nativex/msdk/shell/MVService;->onCreate()V");
		onCreateImpl();
		instance.stopMeasure("Lcom/nativex/msdk/shell/MVService;->onCreate()V");
	}

	public int onStartCommandImpl(Intent intent, int flags, int startId) {
		// Only the intent is forwarded; flags and startId are dropped, and the delegate's return
		// value becomes the start mode.
		return Themeable.delegate.onStartCommand(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/shell/MVService;->onStartCommand(Landroid/content/Intent;II)I");
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			super.onStartCommand(intent, flags, startId);
			stopSelf();
			// Returns START_STICKY_COMPATIBILITY after stopSelf rather than super's result.
			return START_STICKY_COMPATIBILITY;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex",
				"Lcom/nativex/msdk/shell/MVService;->onStartCommand(Landroid/content/Intent;II)I");
		int result = onStartCommandImpl(intent, flags, startId);
		instance.stopMeasure("Lcom/nativex/msdk/shell/MVService;->onStartCommand(Landroid/content/Intent;II)I");
		return result;
	}

	public IBinder onBindImpl(Intent intent) {
		// The intent is not passed on, and the delegate alone supplies the binder.
		return Themeable.delegate.onBind();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/shell/MVService;->onBind(Landroid/content/Intent;)Landroid/os/IBinder;");
		// While disabled, the service stops itself and returns whatever
		// DexBridge.generateEmptyObject builds for the IBinder type in place of the delegate's
		// binder.
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			stopSelf();
			return (IBinder) DexBridge.generateEmptyObject("Landroid/os/IBinder;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex",
				"Lcom/nativex/msdk/shell/MVService;->onBind(Landroid/content/Intent;)Landroid/os/IBinder;");
		IBinder binder = onBindImpl(intent);
		instance.stopMeasure("Lcom/nativex/msdk/shell/MVService;->onBind(Landroid/content/Intent;)Landroid/os/IBinder;");
		return binder;
	}

	public void onDestroyImpl() {
		// Enabled teardown goes only to the delegate; super.onDestroy is called only on the
		// disabled path.
		Themeable.delegate.onDestroy();
	}

	@Override
	public void onDestroy() {
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/shell/MVService;->onDestroy()V");
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			super.onDestroy();
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex", "Lcom/nativex/msdk/shell/MVService;->onDestroy()V");
		onDestroyImpl();
		instance.stopMeasure("Lcom/nativex/msdk/shell/MVService;->onDestroy()V");
	}

	// Logs a constructor call before the chained constructor runs
	private static StartTimeStats logConstructor(String message) {
		Logger.d(message);
		return StartTimeStats.getInstance();
	}

}
