// Stands in for the Fyber SDK: the base of a mediation adapter, with its config lookups.
package com.fyber.mediation;

import android.app.Activity;

import com.fyber.ads.banners.mediation.BannerMediationAdapter;
import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;

import java.util.Map;
import java.util.Set;

public abstract class MediationAdapter {

    private String userId;

    public abstract boolean startAdapter(Activity activity, Map<String, Object> configs);

    public abstract String getName();

    public abstract String getVersion();

    protected abstract RewardedVideoMediationAdapter<? extends MediationAdapter> getVideoMediationAdapter();

    protected abstract InterstitialMediationAdapter<? extends MediationAdapter> getInterstitialMediationAdapter();

    protected abstract BannerMediationAdapter<? extends MediationAdapter> getBannerMediationAdapter();

    protected abstract Set<?> getListeners();

    /** The publisher's user id the host handed on, or null. */
    public String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    /** The value under key when it is of the given type, else null. */
    public static <T> T getConfiguration(Map<String, Object> configs, String key, Class<T> type) {
        return getConfiguration(configs, key, null, type);
    }

    /** The value under key when it is of the given type, else the default. */
    public static <T> T getConfiguration(Map<String, Object> configs, String key, T defaultValue, Class<T> type) {
        Object value = configs == null ? null : configs.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }
}
