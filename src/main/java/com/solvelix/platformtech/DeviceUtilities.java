package com.solvelix.platformtech;

import android.app.Activity;
import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.unity3d.player.UnityPlayer;

import unnamed.ExceptionMessages;

/**
 * Utility class for device-related operations.
 * Provides device information and vendor ID functionality.
 */
public class DeviceUtilities {

    public interface VendorIdCallback {
        void onSuccess(String vendorId);

        void onFailure(String errorMessage);
    }

    /**
     * Process-wide and null until a fetch succeeds. While it is null, every request starts its own
     * Play Services task, so concurrent first requests each query separately.
     */
    private static String cachedAppSetId = null;

    /**
     * Safely calls callback.onFailure() with exception handling
     */
    private static void safeCallbackFailure(VendorIdCallback callback, String errorMessage, String context) {
        // A null callback is ignored. context only labels the log line and may be null.
        if (callback != null) {
            try {
                callback.onFailure(errorMessage);
            } catch (Exception e) {
                // TAG is a compile-time constant, so using it above its declaration still gives
                // "DeviceUtilities".
                String logTag = TAG;
                String logMessage = "Exception in callback.onFailure";
                if (context != null) {
                    logMessage += " (" + context + ")";
                }
                Log.e(logTag, logMessage, e);
            }
        }
    }

    /**
     * Safely calls callback.onSuccess() with exception handling
     */
    private static void safeCallbackSuccess(VendorIdCallback callback, String vendorId, String context) {
        if (callback != null) {
            try {
                callback.onSuccess(vendorId);
            } catch (Exception e) {
                String logTag = TAG;
                String logMessage = "Exception in callback.onSuccess";
                if (context != null) {
                    logMessage += " (" + context + ")";
                }
                Log.e(logTag, logMessage, e);
            }
        }
    }

    private static final String TAG = "DeviceUtilities";

    /**
     * Get the cached App Set ID if available.
     */
    public static String getCachedAppSetId() {
        return cachedAppSetId;
    }

    /**
     * Set the cached App Set ID. Used internally after async initialization.
     */
    public static void setCachedAppSetId(String id) {
        // Setting null clears the cache, so the next async request queries Play Services again.
        cachedAppSetId = id;
    }

    /**
     * Asynchronously fetch the Google Play App Set ID.
     * NOTE: Since this uses Google Play Services, it is effectively a Google ID,
     * not a platform-agnostic vendor ID.
     */
    public static void getDeviceVendorIdAsync(VendorIdCallback callback) {
        // This try covers only the work up to registering the listener. Failures inside the
        // listener are handled by the listener's own try.
        try {
            if (callback == null) {
                Log.e(TAG, "Callback is null");
                return;
            }

            // A cached ID is delivered synchronously on the caller's thread before this method
            // returns. Otherwise the callback runs later from the task listener.
            if (cachedAppSetId != null) {
                safeCallbackSuccess(callback, cachedAppSetId, "cached ID");
                return;
            }

            // Get the activity context safely
            Activity activity = UnityPlayer.currentActivity;
            // A null activity is reported through onFailure before AppSet.getClient would be
            // handed null.
            if (activity == null) {
                safeCallbackFailure(callback, "Unity context is null", "null context");
                return;
            }

            AppSetIdClient client = AppSet.getClient(activity);

            Task<AppSetIdInfo> task = client.getAppSetIdInfo();
            // Without an executor, Task listeners run on the main thread, not on the thread that
            // called getDeviceVendorIdAsync.
            task.addOnCompleteListener(task1 -> {
                try {
                    if (task1.isSuccessful()) {
                        AppSetIdInfo info = task1.getResult();
                        if (info != null) {
                            String appSetId = info.getId();
                            // The cache is set before notifying, so a request made from inside
                            // onSuccess is answered from the cache. If getId() returns null, the
                            // cache stays empty and onSuccess receives null.
                            setCachedAppSetId(appSetId);
                            notifySuccess(callback, getCachedAppSetId());
                        } else {
                            notifyFailure(callback, "AppSetIdInfo is null", "null info");
                        }
                    } else {
                        Exception exception = task1.getException();
                        // getMessage() may itself be null, so onFailure can receive a null
                        // message.
                        String errorMessage = exception != null ? exception.getMessage() : "Unknown error";
                        Log.e(TAG, "Failed to get App Set ID", exception);
                        notifyFailure(callback, errorMessage, "task failure");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Unexpected exception in onComplete callback", e);
                    notifyFailure(callback, "Unexpected error: " + e.getMessage(), "unexpected error");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Exception in getDeviceVendorIdAsync top level", e);
            safeCallbackFailure(callback,
                    ExceptionMessages.describe(e, new StringBuilder("Top-level exception: ")), "top-level error");
        }
    }

    // Helper for repeating callbacks
    public static void notifySuccess(VendorIdCallback callback, String val) {
        // The log label is always "task success", whoever calls this.
        safeCallbackSuccess(callback, val, "task success");
    }

    public static void notifyFailure(VendorIdCallback callback, String msg, String ctx) {
        safeCallbackFailure(callback, msg, ctx);
    }

    /**
     * Get the installing package name on Android in the PT native plugin way.
     */
    public static String getInstallingPackageName() {
        // Requires a non-null current activity. These lines sit outside the try, so a null
        // activity throws instead of returning null.
        Context context = UnityPlayer.currentActivity;
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        try {
            // getInstallSourceInfo exists from API 30 (R). Older releases use
            // getInstallerPackageName. Either may return null, for example when no installer is
            // recorded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo installSourceInfo = packageManager.getInstallSourceInfo(packageName);
                return installSourceInfo.getInstallingPackageName();
            } else {
                return packageManager.getInstallerPackageName(packageName);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get installing package name", e);
            return null;
        }
    }

    /**
     * Get the initiating package name on Android in the PT native plugin way.
     */
    public static String getInitiatingPackageName() {
        Context context = UnityPlayer.currentActivity;
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        try {
            // The initiating package is only available from API 30, so older releases return null,
            // the same as a failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo installSourceInfo = packageManager.getInstallSourceInfo(packageName);
                return installSourceInfo.getInitiatingPackageName();
            }
            // Otherwise return null
            return null;
        } catch (Exception e) {
            Log.e(TAG, "Failed to get initiating package name", e);
            return null;
        }
    }

    /**
     * Get the cellular connection state on Android in the PT native plugin way.
     * This returns the data state of the cellular network.
     *
     * @return The cellular connection state as an integer
     */
    public static int getCellularConnectionState() {
        // The whole body is inside the try, so a missing activity or service yields -1 rather than
        // an exception.
        try {
            Activity activity = UnityPlayer.currentActivity;
            TelephonyManager telephonyManager = (TelephonyManager)
                    activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.getDataState();
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get cellular connection state", e);
        }
        // -1 is returned whenever no data state could be read.
        return -1;
    }

    /**
     * Get the device display density (scale factor) in the PT native plugin way.
     * This is the scaling factor for fonts and images based on the size of a logical density-independent pixel.
     *
     * @return The display density as a float (e.g., 1.0, 1.5, 2.0)
     */
    public static float getScreenDensity() {
        // There is no try here, so a null current activity throws.
        Activity activity = UnityPlayer.currentActivity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * Get the device screen height in dp (density-independent pixels) in the PT native plugin way.
     *
     * @return The screen height in dp
     */
    public static float getHeightDp() {
        Activity activity = UnityPlayer.currentActivity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float heightPixels = metrics.heightPixels;
        float density = metrics.density;
        // Example: 2400 px at density 2.625 gives about 914.3 dp.
        return heightPixels / density;
    }

    /**
     * Get the carrier name of the mobile network operator from which the device obtained its network connection in the PT native plugin way.
     * This might differ from the "SIM operator name" in cases of roaming.
     *
     * @return The network operator name
     */
    public static String getNetworkOperatorName() {
        try {
            Activity activity = UnityPlayer.currentActivity;
            TelephonyManager telephonyManager = (TelephonyManager)
                    activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.getNetworkOperatorName();
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get network operator name", e);
        }
        return null;
    }

    /**
     * Get the carrier name from the SIM card in the PT native plugin way.
     * This is the carrier name from the SIM card inserted in the device.
     *
     * @return The SIM operator name
     */
    public static String getSimOperatorName() {
        try {
            Activity activity = UnityPlayer.currentActivity;
            TelephonyManager telephonyManager = (TelephonyManager)
                    activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.getSimOperatorName();
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get SIM operator name", e);
        }
        return null;
    }

    /**
     * Get the device screen width in dp (density-independent pixels) in the PT native plugin way.
     *
     * @return The screen width in dp
     */
    public static float getWidthDp() {
        Activity activity = UnityPlayer.currentActivity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float widthPixels = metrics.widthPixels;
        float density = metrics.density;
        // Example: 1080 px at density 2.625 gives about 411.4 dp. Width and height follow the
        // current orientation of the display metrics.
        return widthPixels / density;
    }

}
