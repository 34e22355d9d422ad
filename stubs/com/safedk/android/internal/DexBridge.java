// Stands in for the SafeDK runtime: the per-SDK switch and the empty values of disabled calls.
package com.safedk.android.internal;

import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.view.View;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;

public class DexBridge {

    /**
     * System property naming the disabled SDKs, comma separated (e.g. "com.nativex,com.tapjoy").
     * Every SDK is enabled while it is unset.
     */
    public static final String DISABLED_SDKS_PROPERTY = "safedk.disabledSdks";

    public static boolean isSDKEnabled(String sdkKey) {
        String disabled = System.getProperty(DISABLED_SDKS_PROPERTY, "").trim();
        return disabled.isEmpty() || !Arrays.asList(disabled.split("\\s*,\\s*")).contains(sdkKey);
    }

    /** Takes "sdkKey|methodKey"; starts timing the method if its SDK is enabled and tells whether it is. */
    public static boolean startMeasureIfSDKEnabled(String measureKey) {
        int bar = measureKey.indexOf('|');
        String sdkKey = bar < 0 ? measureKey : measureKey.substring(0, bar);
        boolean enabled = isSDKEnabled(sdkKey);
        if (enabled) {
            StartTimeStats.getInstance().startMeasure(sdkKey, measureKey.substring(bar + 1));
        }
        return enabled;
    }

    /** The empty value of the type a JVM descriptor names, returned by a disabled call; null if none can be made. */
    public static Object generateEmptyObject(String descriptor) {
        switch (descriptor) {
            case "Ljava/lang/String;": return "";
            case "Ljava/lang/Object;": return new Object();
            case "Ljava/util/Map;": return new HashMap<>();
            case "Ljava/io/InputStream;": return new ByteArrayInputStream(new byte[0]);
            case "Landroid/content/Intent;": return new Intent();
            case "Landroid/os/Bundle;":
            case "Landroid/os/Parcelable;": return new Bundle();
            case "Landroid/net/Uri;": return Uri.EMPTY;
            case "Landroid/database/Cursor;": return new MatrixCursor(new String[0]);
            case "Landroid/os/IBinder;": return new Binder();
            case "Landroid/graphics/Bitmap;": return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            case "Landroid/view/View$OnClickListener;": return (View.OnClickListener) view -> { };
            default: return emptyInstance(descriptor);
        }
    }

    /** An enum's first constant, or an instance from a no-argument constructor. */
    private static Object emptyInstance(String descriptor) {
        try {
            String name = descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
            Class<?> type = Class.forName(name, true, DexBridge.class.getClassLoader());
            if (type.isEnum()) {
                Object[] constants = type.getEnumConstants();
                return constants.length > 0 ? constants[0] : null;
            }
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Throwable noEmptyValue) {
            Logger.d("SafeDK", "no empty object for " + descriptor + ": " + noEmptyValue);
            return null;
        }
    }

    /** Runs before a provider's onCreate: keeps the application context for SafeDK. */
    public static void providerOnCreateBefore(ContentProvider provider) {
        Context context = provider.getContext();
        if (context != null) {
            SafeDK.getInstance().setApplicationContext(context.getApplicationContext());
        }
    }
}
