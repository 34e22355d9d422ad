// Stands in for the Fyber SDK's mediation host: starts adapters by their definition and hands out their ad formats.
package com.fyber.mediation;

import android.app.Activity;

import com.fyber.ads.banners.mediation.BannerMediationAdapter;
import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.mediation.annotations.AdapterDefinition;
import com.fyber.utils.FyberLogger;

import java.util.Map;

public final class MediationHost {

    private final MediationAdapter adapter;

    private MediationHost(MediationAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Creates the adapter named by a class carrying @AdapterDefinition and starts it with its network's
     * configs and the publisher's user id; null when it is no adapter or refuses to start.
     */
    public static MediationHost start(String adapterClassName, Activity activity, Map<String, Object> configs, String userId) {
        try {
            Class<?> type = Class.forName(adapterClassName);
            AdapterDefinition definition = type.getAnnotation(AdapterDefinition.class);
            if (definition == null) {
                FyberLogger.w("MediationHost", adapterClassName + " has no @AdapterDefinition");
                return null;
            }
            MediationAdapter adapter = (MediationAdapter) type.getDeclaredConstructor().newInstance();
            adapter.setUserId(userId);
            if (!adapter.startAdapter(activity, configs)) {
                FyberLogger.w("MediationHost", definition.name() + " " + definition.version() + " did not start");
                return null;
            }
            FyberLogger.i("MediationHost", definition.name() + " " + definition.version() + " started");
            return new MediationHost(adapter);
        } catch (ReflectiveOperationException | ClassCastException notAnAdapter) {
            FyberLogger.e("MediationHost", "cannot start " + adapterClassName, notAnAdapter);
            return null;
        }
    }

    public MediationAdapter getAdapter() {
        return adapter;
    }

    public InterstitialMediationAdapter<? extends MediationAdapter> interstitial() {
        return adapter.getInterstitialMediationAdapter();
    }

    public RewardedVideoMediationAdapter<? extends MediationAdapter> video() {
        return adapter.getVideoMediationAdapter();
    }

    public BannerMediationAdapter<? extends MediationAdapter> banner() {
        return adapter.getBannerMediationAdapter();
    }
}
