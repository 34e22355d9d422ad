package com.fyber.mediation.miterix.banner;

import com.fyber.ads.banners.BannerSize;
import com.fyber.ads.banners.NetworkBannerSize;
import com.fyber.mediation.annotations.MediationNetworkBannerSize;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * This class holds the list of {@link NetworkBannerSize} that may be of use
 * for requesting banner adds from Miterix.
 */
public class MiterixNetworkBannerSizes {

    /**
     * 320x50 banner size
     */
    @MediationNetworkBannerSize("Miterix")
    public static NetworkBannerSize BANNER = null;

    /**
     * 300x250 banner size
     */
    @MediationNetworkBannerSize("Miterix")
    public static NetworkBannerSize RECTANGLE = null;

    // The sizes are only created while the SDK is enabled
    static {
        // While the "com.fyber" SDK is disabled, the initializer is skipped and BANNER and
        // RECTANGLE stay null, so callers must handle null sizes.
        Logger.d("Fyber|SafeDK: Execution> Lcom/fyber/mediation/miterix/banner/MiterixNetworkBannerSizes;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.fyber")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fyber", "Lcom/fyber/mediation/miterix/banner/MiterixNetworkBannerSizes;-><clinit>()V");
            safedk_InneractiveNetworkBannerSizes_clinit_bbaf90baa36ee62d5891950c7b5e6922();
            instance.stopMeasure("Lcom/fyber/mediation/miterix/banner/MiterixNetworkBannerSizes;-><clinit>()V");
        }
    }

    /**
     * The two sizes here must match what pickAdType maps: 320x50 to Banner and 300x250 to
     * Rectangle. Adding a size here without a mapping there makes it load as Banner.
     */
    static void safedk_InneractiveNetworkBannerSizes_clinit_bbaf90baa36ee62d5891950c7b5e6922() {
        BANNER = new NetworkBannerSize("Miterix", BannerSize.FIXED_SIZE_320_50);
        RECTANGLE = new NetworkBannerSize("Miterix", BannerSize.Builder.newBuilder().withWidth(300).withHeight(250).build());
    }

}
