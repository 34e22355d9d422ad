/*
 * Defers a banner load until InMobi initialization finishes. On success it loads the ad with the
 * context, size and configuration captured at construction. On error it logs the error and reports
 * failure through the banner's load callback.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.inmobi.InMobiMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class InMobiBannerInitListener implements InitializationListener {

    public final InMobiBannerAd bannerAd;

    public final Context context;

    public final AdSize adSize;

    public final MediationBannerAdConfiguration adConfiguration;

    public InMobiBannerInitListener(InMobiBannerAd bannerAd, Context context, AdSize adSize, MediationBannerAdConfiguration mediationBannerAdConfiguration) {
        this.bannerAd = bannerAd;
        this.context = context;
        this.adSize = adSize;
        this.adConfiguration = mediationBannerAdConfiguration;
    }

    @Override
    public final void onInitializeError(AdError adError) {
        Log.w(InMobiMediationAdapter.TAG, adError.toString());
        // No load is attempted on this path, and the mediation callback receives the same AdError
        // that was logged.
        this.bannerAd.mediationAdLoadCallback.onFailure(adError);
    }

    @Override
    public final void onInitializeSuccess() {
        this.bannerAd.loadAd(this.context, this.adSize, this.adConfiguration);
    }
}
