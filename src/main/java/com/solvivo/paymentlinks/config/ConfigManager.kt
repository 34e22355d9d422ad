package com.solvivo.paymentlinks.config

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.content.edit
import com.solvivo.paymentlinks.models.BootLogModel
import com.solvivo.paymentlinks.models.ConfigModel
import com.solvivo.paymentlinks.models.DeviceInfoModel
import com.solvivo.paymentlinks.models.ScreenInfoModel
import com.solvivo.paymentlinks.models.SessionInfoModel
import com.solvivo.paymentlinks.models.VersionInfoModel
import java.util.UUID
import unnamed.AppLogger
import unnamed.BootCollector
import unnamed.BrowserMode
import unnamed.ConfigInitBlock
import unnamed.ConnectivityCallback
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.DefaultDispatcher2
import unnamed.NetworkHelper
import unnamed.PackageFlags
import unnamed.SdkConfig
import unnamed.SessionIds

/**
 * Process-wide holder of session, device, version and plugin config. getDeviceInfo and
 * getNetworkObserver throw until initialize has run.
 */
internal object ConfigManager {
    private lateinit var deviceInfoModel: DeviceInfoModel
    var networkHelper: NetworkHelper? = null
    private lateinit var networkObserver: BootCollector
    var versionInfo: VersionInfoModel? = null
    /**
     * Created once per process. initialize only updates its fields, and resetTraceId replaces only
     * the trace ID.
     */
    private val sessionInfo = SessionInfoModel(SessionIds.create())
    var config: ConfigModel? = null
    var bootLog: BootLogModel? = null
    private var pluginConfig: SdkConfig? = null

    fun getSessionInfo() = sessionInfo

    fun resetTraceId() {
        sessionInfo.traceId = UUID.randomUUID().toString()
    }

    fun initialize(context: Context, configModel: ConfigModel, customerId: String) {
        sessionInfo.customerId = customerId

        val app = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )

        val metaData = app.metaData
        // Without metadata the session keeps its defaults. An empty engine name falls back to
        // "native", an empty SDK version to "1.6.0", and an empty engine version becomes null.
        if (metaData != null) {
            val engineName = metaData.getString("com.solvivo.paymentlinks.ENGINE_NAME", "native")
            sessionInfo.engineName = engineName.ifEmpty { "native" }

            val engineVersionName = metaData.getString("com.solvivo.paymentlinks.ENGINE_VERSION_NAME")
            sessionInfo.engineVersion = engineVersionName?.ifEmpty { null }

            val engineSdkVersion = metaData.getString("com.solvivo.paymentlinks.ENGINE_SDK_VERSION", "1.6.0")
            sessionInfo.engineSdkVersion = engineSdkVersion.ifEmpty { "1.6.0" }
        }

        config = configModel
        networkHelper = NetworkHelper(context)

        // Drop the callback of a previously registered observer before replacing it
        if (::networkObserver.isInitialized) {
            val observer = getNetworkObserver()
            AppLogger.log(
                location = "NetworkObserver.unregister",
                message = "Unregistering network callback."
            )
            (observer.connectivityManager as ConnectivityManager)
                .unregisterNetworkCallback(observer.networkCallback as ConnectivityCallback)
        }

        networkObserver = BootCollector(context, 1)

        try {
            // API 33 and up use the flags-object overload. Older versions use the int form with no
            // flags.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageFlags.getFlags()
                )
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }

            val versionName = packageInfo.versionName ?: "Unknown"
            versionInfo = VersionInfoModel(versionName, context.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        val prefs = context.getSharedPreferences("ac_app_prefs", Context.MODE_PRIVATE)
        var playerGuid = prefs.getString("ac_player_guid", null)

        // The GUID is regenerated only when it is absent or empty, so it stays stable across
        // sessions until app data is cleared.
        if (playerGuid.isNullOrEmpty()) {
            playerGuid = UUID.randomUUID().toString()
            prefs.edit { putString("ac_player_guid", playerGuid) }
        }

        // Screen values are captured once here. Any orientation other than portrait, including
        // undefined, is recorded as "landscape".
        deviceInfoModel = DeviceInfoModel(
            id = playerGuid,
            model = Build.MODEL,
            brand = Build.MANUFACTURER,
            os = "android",
            osVersion = Build.VERSION.SDK_INT.toString(),
            screen = context.resources.displayMetrics.let { dm ->
                ScreenInfoModel(
                    width = dm.widthPixels,
                    height = dm.heightPixels,
                    density = dm.densityDpi,
                    orientation = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"
                )
            }
        )

        CoroutineLauncher.launch(
            CoroutineScopes.create(DefaultDispatcher2.dispatcher),
            block = ConfigInitBlock(2, null, 2)
        )

        AppLogger.log(
            location = "ConfigManager.initialize",
            message = "Configuration Initialized"
        )
    }

    fun getDeviceInfo() = deviceInfoModel
    fun getNetworkObserver() = networkObserver
    fun getPluginConfig() = pluginConfig
    fun setPluginConfig(sdkConfig: SdkConfig) {
        pluginConfig = sdkConfig
    }

    /**
     * Returns false when no plugin config has been set.
     */
    fun isWebViewMode() = pluginConfig?.browserConfig?.settings?.mode == BrowserMode.BROWSER_MODE_WEBVIEW
}
