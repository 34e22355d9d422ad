// Stands in for the NativeX SDK: dp and sp to pixels.
package com.nativex.msdk.base.utils;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtils {

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static float dip2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dip2px(context, dp));
    }
}
