// Stands in for the NativeX SDK: finds its layouts and view ids by name in the host app's package.
package com.nativex.msdk.base.utils;

import android.content.Context;

public class ResourceUtil {

    private final Context context;

    private ResourceUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ResourceUtil getInstance(Context context) {
        return new ResourceUtil(context);
    }

    public int getLayoutId(String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public int getViewId(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
