// Stands in for the NativeX SDK: tints an activity's status and navigation bars.
package com.nativex.msdk.appwall.tint;

import android.app.Activity;

public class WindowTinter {

    private final Activity activity;
    private int statusColor;
    private int navigationColor;

    public WindowTinter(Activity activity) {
        this.activity = activity;
    }

    public void setStatusColor(int color) {
        statusColor = color;
    }

    public void applyStatusColor() {
        activity.getWindow().setStatusBarColor(statusColor);
    }

    public void setNavigationColor(int color) {
        navigationColor = color;
    }

    public void applyNavigationColor() {
        activity.getWindow().setNavigationBarColor(navigationColor);
    }
}
