// Stands in for the NativeX SDK: finds its drawables by name in the host app's package.
package com.nativex.msdk.base.utils;

import android.content.Context;

public class ResourceHelper {

    private final Context context;

    private ResourceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ResourceHelper getInstance(Context context) {
        return new ResourceHelper(context);
    }

    /** The drawable's id, or 0 when there is none by that name. */
    public int getDrawableId(String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
