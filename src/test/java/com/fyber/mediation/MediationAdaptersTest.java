/*
 * Drives several mediation adapters through MediationHost: start builds a host from an adapter
 * class, a config map and a user id, and a null host means the config was not accepted.
 * playInterstitial and playVideo request, show and dismiss an ad, idling the main looper after
 * each step so posted callbacks land. Each then compares the adapter's recorded event list with
 * the exact expected sequence. Later assertions index into the same event lists, so they depend on
 * how many events the play helpers produced. switchSdksBackOn clears the disabled-SDKs property
 * after each test.
 */
package com.fyber.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fractionalmedia.sdk.AdZoneError;
import com.fyber.ads.banners.BannerSize;
import com.fyber.ads.banners.mediation.BannerMediationAdapter;
import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.mediation.fractionalmedia.FractionalMediaMediationAdapter;
import com.fyber.mediation.fractionalmedia.rv.FractionalMediaVideoMediationAdapter;
import com.fyber.mediation.ironsource.IronSourceMediationAdapter;
import com.fyber.mediation.ironsource.interstitial.IronSourceInterstitialMediationAdapter;
import com.fyber.mediation.miterix.MiterixMediationAdapter;
import com.fyber.mediation.miterix.banner.MiterixBannerMediationAdapter;
import com.fyber.mediation.nativex.NativeXAdapter;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.sdk.controller.InterstitialActivity;
import com.miterix.api.ads.sdk.MiterixAdView;
import com.miterix.api.ads.sdk.MiterixErrorCode;
import com.miterix.api.ads.sdk.MiterixUserConfig;
import com.nativex.msdk.NativeXSDK;
import com.nativex.msdk.out.NativeXSDKFactory;
import com.safedk.android.internal.DexBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MediationAdaptersTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void switchSdksBackOn() {
        System.clearProperty(DexBridge.DISABLED_SDKS_PROPERTY);
    }

    /**
     * Idles after starting so any initialization posted to the main looper has finished before the
     * test inspects the host.
     */
    private MediationHost start(Class<? extends MediationAdapter> adapter, Map<String, Object> configs) {
        MediationHost host = MediationHost.start(adapter.getName(), activity, configs, "user-1");
        idle();
        return host;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void closeAd() {
        // Dismisses whichever dialog the last show opened; the adapters' "closed" events come from
        // this dismissal.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    /** Loads, shows and closes an interstitial through the host. */
    private void playInterstitial(InterstitialMediationAdapter<?> interstitial) {
        interstitial.requestAd(activity);
        idle();
        interstitial.showAd(activity);
        idle();
        closeAd();
        // Exact match, so the adapter must have recorded nothing before this call; failure events
        // added later therefore start at index 3.
        assertEquals(List.of("available", "shown", "closed"), interstitial.getEvents());
    }

    /** Checks, plays and closes a rewarded video through the host. */
    private void playVideo(RewardedVideoMediationAdapter<?> video, String... eventsSoFar) {
        video.videosAvailable(activity);
        idle();
        video.startVideo(activity);
        idle();
        closeAd();
        // Callers pass the full expected list because the number of leading "Success" entries
        // differs between networks.
        assertEquals(List.of(eventsSoFar), video.getEvents());
    }

    @Test
    public void fractionalMediaServesItsZones() {
        // An empty config yields no host; the next call supplies both zone keys.
        assertNull(start(FractionalMediaMediationAdapter.class, Map.of()));
        MediationHost host = start(FractionalMediaMediationAdapter.class,
                Map.of("fractionalmedia-int-ad-zone", "int-zone", "fractionalmedia-rv-ad-zone", "rv-zone"));

        playInterstitial(host.interstitial());
        playVideo(host.video(), "Success", "started", "played", "closed");

        // Failures are injected by calling the adapter's listener method directly.
        FractionalMediaVideoMediationAdapter video = (FractionalMediaVideoMediationAdapter) host.video();
        video.OnFailed(null, AdZoneError.E_30102);
        video.OnFailed(null, AdZoneError.E_30502);
        // After the four events from playVideo, the first failure adds one entry and the second
        // adds two, filling indices 4 to 6.
        assertEquals(List.of("NoVideoAvailable", "Error", "error"), video.getEvents().subList(4, 7));
    }

    @Test
    public void ironSourceStartsWithItsKeyAndServesAds() {
        // An empty config yields no host; the next call supplies the app key and both placement
        // names.
        assertNull(start(IronSourceMediationAdapter.class, Map.of()));
        MediationHost host = start(IronSourceMediationAdapter.class, Map.of("ironsource-app-key", "key",
                "ironsource-rv-placement-name", "rv", "ironsource-int-placement-name", "int"));
        // Starting the adapter sets the SDK's mediation type to "fyber".
        assertEquals("fyber", IronSource.getMediationType());

        playInterstitial(host.interstitial());
        playVideo(host.video(), "Success", "Success", "started", "played", "closed");

        IronSourceInterstitialMediationAdapter interstitial = (IronSourceInterstitialMediationAdapter) host.interstitial();
        // Code 509 is recorded as not-available, while 520 becomes an error entry carrying its
        // message and code; both follow the three play events.
        interstitial.onInterstitialAdLoadFailed(new IronSourceError(509, "No fill"));
        interstitial.onInterstitialAdLoadFailed(new IronSourceError(520, "No internet"));
        assertEquals(List.of("not-available", "error:Ad load failed: No internet. Error Code: 520"),
                interstitial.getEvents().subList(3, 5));
    }

    @Test
    public void ironSourceInterstitialActivityClosesWhenTheSdkIsOff() {
        // With nothing disabled the activity stays open; disabling the com.supersonicads prefix
        // makes a newly created one finish at once.
        assertFalse(Robolectric.buildActivity(InterstitialActivity.class).setup().get().isFinishing());
        System.setProperty(DexBridge.DISABLED_SDKS_PROPERTY, "com.supersonicads");
        assertTrue(Robolectric.buildActivity(InterstitialActivity.class).setup().get().isFinishing());
    }

    @Test
    public void nativeXStartsTheSdkAndShowsRewardedVideoForTheUser() {
        // An app id with only two hyphen-separated parts gives no host.
        assertNull(start(NativeXAdapter.class, Map.of("FYBNativeXAppID", "12-x")));
        MediationHost host = start(NativeXAdapter.class,
                Map.of("FYBNativeXAppID", "12345-abcdef-app.id", "FYBNativeXRewardedVideoID", "67890-place"));

        assertEquals(NativeXSDK.PLUGIN_LOAD_STATUS.COMPLETED, NativeXSDKFactory.getNativeXSDK().getStatus());
        // The app id is split at its hyphens: "12345-abcdef-app.id" gives appId 12345, appKey
        // abcdef and applicationID app.id.
        assertEquals(Map.of("appId", "12345", "appKey", "abcdef", "applicationID", "app.id"),
                NativeXSDKFactory.getNativeXSDK().getConfiguration());
        playVideo(host.video(), "Success", "Success", "started", "played", "closed");
    }

    @Test
    public void miterixLoadsBannersAndInterstitialsWithTheUserConfig() {
        // Targeting values travel in the same config map as the app ids, with age as an Integer
        // and gender as an enum.
        MediationHost host = start(MiterixMediationAdapter.class, Map.of("intAppId", "int-app", "bannerAppId", "banner-app",
                "keywords", "words", "age", 30, "zipCode", "10001", "gender", MiterixUserConfig.Gender.FEMALE));

        BannerMediationAdapter<?> banner = host.banner();
        // A 300 by 250 size is accepted, and the adapter maps it to the Rectangle ad type checked
        // below.
        assertTrue(banner.requestBanner(activity, List.of(BannerSize.Builder.newBuilder().withWidth(300).withHeight(250).build())));
        idle();
        assertEquals(List.of("available"), banner.getEvents());
        MiterixAdView view = (MiterixAdView) banner.getBanner().getView();
        assertEquals(MiterixAdView.AdType.Rectangle, view.getAdType());
        assertEquals("words", view.getKeywords());
        // No refresh interval is in the config, so 25 is the value the adapter sets on its own.
        assertEquals(25, view.getRefreshInterval());
        assertEquals(30, view.getUserParams().getAge());
        assertEquals("10001", view.getUserParams().getZipCode());
        assertEquals(MiterixUserConfig.Gender.FEMALE, view.getUserParams().getGender());

        ((MiterixBannerMediationAdapter) banner).miterixBannerFailed(view, MiterixErrorCode.NO_FILL);
        // The no-fill callback is recorded as not-available right after the first "available"
        // event.
        assertEquals("not-available", banner.getEvents().get(1));
        playInterstitial(host.interstitial());
    }
}
