// Stands in for the SafeDK runtime: the per-SDK camera switch.
package com.safedk.android.internal.partials;

import android.content.Intent;
import android.provider.MediaStore;

import com.safedk.android.internal.DexBridge;

import java.util.Set;

public class CameraBridge {

    private static final Set<String> CAMERA_ACTIONS = Set.of(
            MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_IMAGE_CAPTURE_SECURE, MediaStore.ACTION_VIDEO_CAPTURE,
            MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE,
            MediaStore.INTENT_ACTION_VIDEO_CAMERA);

    public static boolean isCameraEnabled(String sdk) {
        return DexBridge.isSDKEnabled(sdk);
    }

    /** Whether the intent opens the camera. */
    public static boolean isIntentCameraAction(Intent intent) {
        return intent != null && intent.getAction() != null && CAMERA_ACTIONS.contains(intent.getAction());
    }
}
