// Stands in for the NativeX SDK: a view that redraws itself when the SDK's theme changes.
package com.nativex.msdk.base.webview;

public interface Themeable {

    /** Listener of a loading bar's shows and hides. */
    interface ProgressListener {
    }

    void onThemeChange();
}
