/*
 * Stores and reads strings in preferences under a key built from a source id combined with the
 * device manufacturer and model. Both methods build the key the same way, so a value saved for a
 * source id is found again on the same device model.
 */
package io.bidmachine;

import android.content.Context;
import android.os.Build;

import io.bidmachine.util.PrefsUtils;
import unnamed.Hashing;

/**
 * Saves and retrieves hardware info values tied to the device model
 */
public final class HwInfoPrefs {

    /**
     * Manufacturer and model are joined with no separator.
     */
    public static final String deviceModelKey = Build.MANUFACTURER + Build.MODEL;

    public static void saveHwInfo(Context context, String sourceId, String data) {
        String key = Hashing.newBuilder(sourceId).append(deviceModelKey).toString();
        // The "hw_info_" prefix and key building must match getHwInfo exactly, or reads miss saved
        // values.
        PrefsUtils.putString(com.moloco.sdk.internal.publisher.k0.a(context), "hw_info_" + key, data);
    }

    public static String getHwInfo(Context context, String sourceId) {
        String key = Hashing.newBuilder(sourceId).append(deviceModelKey).toString();
        return PrefsUtils.getString(com.moloco.sdk.internal.publisher.k0.a(context), "hw_info_" + key);
    }
}
