// Stands in for the NativeX SDK: its switches.
package com.nativex.msdk;

public class NativeXConstans {

    /** Whether the app wall shows over the lock screen. */
    public static boolean APPWALL_IS_SHOW_WHEN_SCREEN_LOCK = false;
}
