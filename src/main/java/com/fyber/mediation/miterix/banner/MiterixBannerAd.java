package com.fyber.mediation.miterix.banner;

import android.view.View;
import android.view.ViewGroup;

import com.fyber.ads.banners.mediation.BannerWrapper;
import com.miterix.api.ads.sdk.MiterixAdView;

/**
 * A loaded Miterix banner as the mediation host places it: the ad view itself.
 */
public class MiterixBannerAd extends BannerWrapper {

	private final MiterixAdView adView;

	public MiterixBannerAd(MiterixAdView adView) {
		this.adView = adView;
	}

	@Override
	public View getView() {
		return adView;
	}

	@Override
	public void destroy() {
		if (adView.getParent() instanceof ViewGroup) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
	}
}
