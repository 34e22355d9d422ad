// Stands in for the NativeX SDK: the base of its fragments, with the app-wide key interception flag.
package com.nativex.msdk.base.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    private static volatile boolean keyEventIntercepted;

    /** While true the hosting activity swallows key events. */
    public static boolean isKeyEventIntercepted() {
        return keyEventIntercepted;
    }

    protected static void setKeyEventIntercepted(boolean intercepted) {
        keyEventIntercepted = intercepted;
    }
}
