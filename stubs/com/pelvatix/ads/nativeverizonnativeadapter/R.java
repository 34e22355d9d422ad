// Stands in for the Verizon native adapter's generated R: its resources, merged into the app's.
package com.pelvatix.ads.nativeverizonnativeadapter;

public final class R {

    public static final class drawable {
        public static final int verizon_ads_sdk_mute_toggle = com.solvelix.wordcross.R.drawable.verizon_ads_sdk_mute_toggle;
        public static final int verizon_ads_sdk_replay = com.solvelix.wordcross.R.drawable.verizon_ads_sdk_replay;
    }

    public static final class dimen {
        public static final int verizon_ads_sdk_mute_width = com.solvelix.wordcross.R.dimen.verizon_ads_sdk_mute_width;
        public static final int verizon_ads_sdk_replay_width = com.solvelix.wordcross.R.dimen.verizon_ads_sdk_replay_width;
    }
}
