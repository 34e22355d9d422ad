/*
 * Starts activities for com.fractionalmedia.sdk, but drops camera-action intents when CameraBridge
 * reports camera use off for that package; every other intent starts.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class FractionalMediaCameraBridge {

    public static void activityStartActivity(Context context, Intent intent) {
        Logger.d( "FractionalMediaCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/FractionalMediaCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");


        if (CameraBridge.isCameraEnabled("com.fractionalmedia.sdk"))
        {
            context.startActivity(intent);
        }
        else
        {
            // A dropped camera intent returns quietly, with no exception or callback to the
            // caller.
            if(!CameraBridge.isIntentCameraAction(intent))
            {
                context.startActivity(intent);
            }
        }
    }

}
