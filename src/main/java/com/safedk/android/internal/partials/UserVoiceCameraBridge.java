/*
 * Starts an Activity for the "com.uservoice.uservoicesdk" package unless
 * CameraBridge.isCameraEnabled is false and CameraBridge.isIntentCameraAction is true for the
 * intent. In that case the call is dropped silently, with no exception.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

/**
 * Handle partial for Uservoice Camera SDK
 */
public class UserVoiceCameraBridge {

    public static void activityStartActivity(Context target, Intent intent) {
        Logger.d("UserVoiceCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/UserVoiceCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        if (CameraBridge.isCameraEnabled("com.uservoice.uservoicesdk") || !CameraBridge.isIntentCameraAction(intent)) {
            target.startActivity(intent);
        }
    }
}
