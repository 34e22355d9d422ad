/*
 * Keeps process-wide SDK state in a singleton: session info, the active config, boot data, plugin
 * config, device and version info, the crash handler and the network observer. `initialize` must
 * run before the `lateinit` getters such as `getDeviceInfo`, `getVersionInfo` or
 * `getNetworkObserver` are read, or they throw. It reads engine details from manifest meta-data,
 * replaces the network observer and reads the app version. It keeps a persistent player GUID,
 * builds a device snapshot and starts `ConfigObserverAction` on a background coroutine. Boot
 * response and plugin config arrive through setters and feed `isWebViewMode` and
 * `getPluginConfig`.
 */
package com.solvivo.paymentlinks.config

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.core.content.edit
import com.solvivo.paymentlinks.Logger
import com.solvivo.paymentlinks.constants.BrowserMode
import com.solvivo.paymentlinks.models.BootLogModel
import com.solvivo.paymentlinks.models.ConfigModel
import com.solvivo.paymentlinks.models.DeviceInfoModel
import com.solvivo.paymentlinks.models.ScreenInfoModel
import com.solvivo.paymentlinks.models.SessionInfoModel
import com.solvivo.paymentlinks.models.VersionInfoModel
import com.solvivo.paymentlinks.network.data.dto.response.BootResponseDTO
import com.solvivo.paymentlinks.utils.ConfigObserverAction
import com.solvivo.paymentlinks.utils.CrashHandler
import com.solvivo.paymentlinks.utils.NetworkObserver
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object ConfigManager {
    /**
     * Assigned only in `initialize`; reading it earlier through `getDeviceInfo` or `deviceInfo`
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var deviceInfoModel: DeviceInfoModel
    lateinit var crashHandler: CrashHandler
    internal lateinit var networkObserver: NetworkObserver
    internal lateinit var versionInfoModel: VersionInfoModel
    /**
     * Created once per process. initialize only updates its fields, and refreshTraceId replaces only
     * the trace ID.
     */
    internal val sessionInfo = SessionInfoModel(UUID.randomUUID().toString())
    internal var config: ConfigModel? = null
    internal var bootLog: BootLogModel? = null
    internal var bootResponse: BootResponseDTO? = null
    /**
     * Kept apart from `bootResponse` despite sharing its type; `CheckoutActivity` reads its
     * browser settings to pick a plugin.
     */
    private var pluginConfig: BootResponseDTO? = null

    fun getSessionInfo() = sessionInfo
    fun getConfig() = config
    fun getBootLog() = bootLog
    fun setBootLog(bootLog: BootLogModel) {
        this.bootLog = bootLog
    }
    fun getBootResponse() = bootResponse
    fun setBootResponse(bootResponse: BootResponseDTO) {
        this.bootResponse = bootResponse
    }
    fun getVersionInfo() = versionInfoModel

    /**
     * Gives the running session a new trace ID while its other fields stay as they are.
     */
    fun refreshTraceId() {
        sessionInfo.traceId = UUID.randomUUID().toString()
    }

    /**
     * Can run more than once: each call overwrites the config, crash handler, observer and models,
     * while the stored player GUID is reused.
     */
    fun initialize(context: Context, configModel: ConfigModel, customerId: String) {
        sessionInfo.customerId = customerId

        val app = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )

        // Without any meta-data the engine fields keep whatever values they already had.
        val metaData = app.metaData
        if (metaData != null) {
            // Missing keys fall back through the default argument and empty values through
            // `ifEmpty`. For example, an empty ENGINE_NAME gives native and an empty
            // ENGINE_VERSION_NAME gives null.
            val engineName = metaData.getString("com.solvivo.paymentlinks.ENGINE_NAME", "native")
            sessionInfo.engineName = engineName.ifEmpty { "native" }

            val engineVersionName = metaData.getString("com.solvivo.paymentlinks.ENGINE_VERSION_NAME")
            sessionInfo.engineVersion = engineVersionName?.ifEmpty { null }

            val engineSdkVersion = metaData.getString("com.solvivo.paymentlinks.ENGINE_SDK_VERSION", "1.6.0")
            sessionInfo.engineSdkVersion = engineSdkVersion.ifEmpty { "1.6.0" }
        }

        config = configModel
        crashHandler = CrashHandler(context)

        // Drop the callback of a previously registered observer before replacing it
        if (::networkObserver.isInitialized) {
            getNetworkObserver().unregister()
        }

        networkObserver = NetworkObserver(context)

        // A failed package lookup is printed and rethrown, so `initialize` stops before the player
        // GUID and device info are set.
        try {
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }

            // A null `versionName` is reported as Unknown.
            val versionName = packageInfo.versionName ?: "Unknown"
            versionInfoModel = VersionInfoModel(versionName, context.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        val prefs = context.getSharedPreferences("ac_app_prefs", Context.MODE_PRIVATE)
        var playerGuid = prefs.getString("ac_player_guid", null)

        // Generated once and reused until app data is cleared; an empty stored value is replaced
        // just like a missing one.
        if (playerGuid.isNullOrEmpty()) {
            playerGuid = UUID.randomUUID().toString()
            prefs.edit { putString("ac_player_guid", playerGuid) }
        }

        // A snapshot taken at initialization time; only `ORIENTATION_PORTRAIT` counts as portrait,
        // and every other value is recorded as landscape.
        deviceInfoModel = DeviceInfoModel(
            deviceId = playerGuid,
            deviceModel = Build.MODEL,
            deviceManufacturer = Build.MANUFACTURER,
            platform = "android",
            platformVersion = Build.VERSION.SDK_INT.toString(),
            screenInfoModel = context.resources.displayMetrics.let { dm ->
                ScreenInfoModel(
                    screenWidthPixels = dm.widthPixels,
                    screenHeightPixels = dm.heightPixels,
                    screenDensityDpi = dm.densityDpi,
                    orientation = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"
                )
            }
        )

        // Launched without waiting, so `initialize` logs and returns before this work has run.
        CoroutineScope(Dispatchers.Default).launch { ConfigObserverAction() }

        Logger.log(
            tag = "ConfigManager.initialize",
            message = "Configuration Initialized"
        )
    }

    fun getDeviceInfo() = deviceInfoModel
    internal val deviceInfo get() = deviceInfoModel
    fun getNetworkObserver() = networkObserver
    fun getPluginConfig() = pluginConfig
    fun setPluginConfig(sdkConfig: BootResponseDTO) {
        pluginConfig = sdkConfig
    }

    /**
     * Returns false until a boot response has been stored.
     */
    fun isWebViewMode() = bootResponse?.settings?.presentation?.browserMode == BrowserMode.BROWSER_MODE_WEBVIEW
}
