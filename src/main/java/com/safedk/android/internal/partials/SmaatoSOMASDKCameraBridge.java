package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

/**
 * Handle partial for Smaato SOMA SDK
 */
public class SmaatoSOMASDKCameraBridge {

    /**
     * Keyed to "com.smaato": camera intents are dropped silently when camera access is off; any
     * other intent is started.
     */
    public static void activityStartActivity(Context context, Intent intent) {
        Logger.d("SmaatoSOMASDKCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/SmaatoSOMASDKCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        if (CameraBridge.isCameraEnabled("com.smaato") || !CameraBridge.isIntentCameraAction(intent)) {
            context.startActivity(intent);
        }
    }
}
