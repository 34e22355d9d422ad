/*
 * Starts an Activity for the "com.tapr" package unless CameraBridge.isCameraEnabled is false and
 * CameraBridge.isIntentCameraAction is true for the intent. In that case the call is dropped
 * silently, with no exception.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

/**
 * Handle partial for TapResearch Camera SDK
 */
public class TapResearchCameraBridge {

    public static void activityStartActivity(Context target, Intent intent) {
        Logger.d("TapResearchCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/TapResearchCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        if (CameraBridge.isCameraEnabled("com.tapr") || !CameraBridge.isIntentCameraAction(intent)) {
            target.startActivity(intent);
        }
    }
}
