/*
 * Starts activities for com.nativex, but drops camera-action intents when CameraBridge reports
 * camera use off for that package; every other intent starts.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class NativeXCameraBridge {

    public static void activityStartActivity(Context context, Intent intent) {
        Logger.d( "NativeXCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/NativeXCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");


        if (CameraBridge.isCameraEnabled("com.nativex"))
        {
            context.startActivity(intent);
        }
        else
        {
            // A camera intent blocked here returns quietly, with no exception or callback.
            if(!CameraBridge.isIntentCameraAction(intent))
            {
                context.startActivity(intent);
            }
        }
    }

}
