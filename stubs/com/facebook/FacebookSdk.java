// Stand-in for the Facebook SDK's set-up: keeps the application context and the debug switch.
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.internal.CallbackManagerImpl;

/**
 * Initialising here only keeps the application context; Facebook's SDK also reads its settings
 * from the manifest and starts its own background work.
 */
public final class FacebookSdk {
    public interface InitializeCallback {
        void onInitialized();
    }

    private static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";
    // Facebook keeps this many request codes, from its callback offset up.
    private static final int REQUEST_CODE_RANGE = 100;

    private static Context applicationContext;
    private static boolean debugEnabled;

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void sdkInitialize(Context context, InitializeCallback callback) {
        sdkInitialize(context);
        if (callback != null) callback.onInitialized();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** The app's Facebook id, from the manifest's com.facebook.sdk.ApplicationId meta-data; null without one. */
    public static String getApplicationId() {
        try {
            Bundle metaData = applicationContext.getPackageManager()
                    .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData.getString(APPLICATION_ID_PROPERTY) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        int offset = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        return requestCode >= offset && requestCode < offset + REQUEST_CODE_RANGE;
    }
}
