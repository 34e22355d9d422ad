/*
 * Shows a native ad's image inside a RelativeLayout and reports an impression when the view is
 * fully visible below a MiterixListParent ancestor. Most public and package methods are thin
 * wrappers. Each logs, returns a fallback when SafeDK reports the SDK disabled, and otherwise
 * times a call to a matching Internal method that does the real work. Construction goes through a
 * private constructor, so the log line runs before the superclass constructor. The public
 * constructor then closes the timing begun there.
 */
package com.miterix.api.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Image view of a native ad that reports an impression once it is fully
 * visible inside its list.
 */
public class IAnativeImageView extends RelativeLayout {
	private IAnativeImageView(Context context, MiterixNativeAd nativeAdObject, StartTimeStats startTimeStats) {
		super(context);
		Logger.d("Miterix|SafeDK: Execution> Lcom/miterix/api/ads/sdk/IAnativeImageView;-><init>(Landroid/content/Context;Lcom/miterix/api/ads/sdk/MiterixNativeAd;)V");
		// When the SDK is disabled the constructor stops here, leaving imageView and nativeAd null
		// and visibleRatio 0; onMeasure then reports a zero size.
		if (!DexBridge.startMeasureIfSDKEnabled("com.miterix|Lcom/miterix/api/ads/sdk/IAnativeImageView;-><init>(Landroid/content/Context;Lcom/miterix/api/ads/sdk/MiterixNativeAd;)V")) {
			return;
		}

		nativeAd = nativeAdObject;

		imageView = new ImageView(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if (imageView != null) {
			addView(imageView, layoutParams);
		}
		imageView.setAdjustViewBounds(true);
		// Turns the configured value into a fraction, e.g. 50 gives 0.5, for the impression check.
		visibleRatio = AdViewUtils.getVisibilityPercent() / 100f;
	}

	public IAnativeImageView(Context context, MiterixNativeAd nativeAdObject) {
		// logConstructionAndGetStats is evaluated as an argument, so it runs before the superclass
		// constructor; the private constructor does not use the returned stats object.
		this(context, nativeAdObject, logConstructionAndGetStats());
		// Closes the timing under the same signature string used in the private constructor.
		StartTimeStats.getInstance().stopMeasure("Lcom/miterix/api/ads/sdk/IAnativeImageView;-><init>(Landroid/content/Context;Lcom/miterix/api/ads/sdk/MiterixNativeAd;)V");
	}

	// Logs the construction before the delegated constructor runs.
	private static StartTimeStats logConstructionAndGetStats() {
		Logger.d("Miterix|SafeDK: Execution> Lcom/miterix/api/ads/sdk/IAnativeImageView;-><init>(Landroid/content/Context;Lcom/miterix/api/ads/sdk/MiterixNativeAd;)V");
		return StartTimeStats.getInstance();
	}

	void setNativeAdInternal(MiterixNativeAd nativeAdObject) {
		nativeAd = nativeAdObject;
	}

	void setNativeAd(MiterixNativeAd nativeAdObject) {
		Logger.d("Miterix|SafeDK: Execution> Lcom/miterix/api/ads/sdk/IAnativeImageView;->a(Lcom/miterix/api/ads/sdk/MiterixNativeAd;)V");
		if (!DexBridge.isSDKEnabled("com.miterix")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.miterix",
				"Lcom/miterix/api/ads/sdk/IAnativeImageView;->a(Lcom/miterix/api/ads/sdk/MiterixNativeAd;)V");
		setNativeAdInternal(nativeAdObject);
		instance.stopMeasure("Lcom/miterix/api/ads/sdk/IAnativeImageView;->a(Lcom/miterix/api/ads/sdk/MiterixNativeAd;)V");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Collapses the view to zero width and height while the SDK is disabled.
		if (!DexBridge.isSDKEnabled("com.miterix")) {
			setMeasuredDimension(0, 0);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Reports an impression of the native ad when this view is fully visible.
	 */
	public void onScrollChangedInternal() {
		// getParentListView returns null when no exact MiterixListParent ancestor exists, and then
		// no impression is reported.
		View parent = getParentListView();
		if (parent != null) {
			Rect scrollBounds = new Rect();
			if (getLocalVisibleRect(scrollBounds)) {
				int maxImpressionRange = getHeight();
				// Example: with a height of 200 and a visibleRatio of 0.5, the second test needs
				// 200 - 200*0.5 = 100 visible pixels but the first needs all 200, so the
				// impression fires only at full visibility; this method keeps no record of earlier
				// reports.
				if ((scrollBounds.height() >= maxImpressionRange) && (scrollBounds.height() >= (maxImpressionRange - maxImpressionRange * (1 - visibleRatio)))) {
					// report impression
					if (nativeAd != null) {
						nativeAd.nativeAdImpression(nativeAd.getNativeAdData());
					}
				}
			}
		}
	}

	public void onScrollChanged() {
		Logger.d("Miterix|SafeDK: Execution> Lcom/miterix/api/ads/sdk/IAnativeImageView;->onScrollChanged()V");
		if (!DexBridge.isSDKEnabled("com.miterix")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.miterix", "Lcom/miterix/api/ads/sdk/IAnativeImageView;->onScrollChanged()V");
		onScrollChangedInternal();
		instance.stopMeasure("Lcom/miterix/api/ads/sdk/IAnativeImageView;->onScrollChanged()V");
	}

	/**
	 * Releases the bitmap shown by this view.
	 */
	public void destroyInternal() {
		// Clears the displayed image first and then drops this view's own reference to the bitmap.
		imageView.setImageBitmap(null);
		imageBitmap = null;
	}

	public void destroy() {
		Logger.d("Miterix|SafeDK: Execution> Lcom/miterix/api/ads/sdk/IAnativeImageView;->destroy()V");
		if (!DexBridge.isSDKEnabled("com.miterix")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.miterix", "Lcom/miterix/api/ads/sdk/IAnativeImageView;->destroy()V");
		destroyInternal();
		instance.stopMeasure("Lcom/miterix/api/ads/sdk/IAnativeImageView;->destroy()V");
	}

	public void setImageBitmapInternal(Bitmap bitmap)
	{
		// Keeps a reference alongside the one held by the ImageView; destroyInternal clears both.
		imageBitmap = bitmap;
		imageView.setImageBitmap(bitmap);
	}

	public void setImageBitmap(Bitmap bitmap) {
		Logger.d("Miterix|SafeDK: Execution> Lcom/miterix/api/ads/sdk/IAnativeImageView;->setImageBitmap(Landroid/graphics/Bitmap;)V");
		if (!DexBridge.isSDKEnabled("com.miterix")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.miterix",
				"Lcom/miterix/api/ads/sdk/IAnativeImageView;->setImageBitmap(Landroid/graphics/Bitmap;)V");
		setImageBitmapInternal(bitmap);
		instance.stopMeasure("Lcom/miterix/api/ads/sdk/IAnativeImageView;->setImageBitmap(Landroid/graphics/Bitmap;)V");
	}

	View getClickableViewInternal() {
		return imageView;
	}

	View getClickableView() {
		Logger.d("Miterix|SafeDK: Execution> Lcom/miterix/api/ads/sdk/IAnativeImageView;->getClickableView()Landroid/view/View;");
		if (!DexBridge.isSDKEnabled("com.miterix")) {
			// When the SDK is disabled, a new View built on the application context is returned,
			// so callers get a non-null view that is not part of this layout.
			return new View(SafeDK.getInstance().getApplicationContext());
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.miterix",
				"Lcom/miterix/api/ads/sdk/IAnativeImageView;->getClickableView()Landroid/view/View;");
		View view = getClickableViewInternal();
		instance.stopMeasure("Lcom/miterix/api/ads/sdk/IAnativeImageView;->getClickableView()Landroid/view/View;");
		return view;
	}

	View getParentListViewInternal() {
		ViewParent parent = this.getParent();
		while (parent != null) {
			// Matches only the exact MiterixListParent class, not subclasses, and returns that
			// parent's own parent. It gives null when no such ancestor exists or when that
			// ancestor has no parent.
			if (parent.getClass().equals(MiterixListParent.class)) {
				return parent.getParent() != null ? (View) parent.getParent() : null;
			}
			parent = parent.getParent();
		}

		return null;
	}

	View getParentListView() {
		Logger.d("Miterix|SafeDK: Execution> Lcom/miterix/api/ads/sdk/IAnativeImageView;->getParentListView()Landroid/view/View;");
		if (!DexBridge.isSDKEnabled("com.miterix")) {
			// As in getClickableView, a detached non-null View is returned when the SDK is
			// disabled, so a caller's null check does not stop it.
			return new View(SafeDK.getInstance().getApplicationContext());
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.miterix",
				"Lcom/miterix/api/ads/sdk/IAnativeImageView;->getParentListView()Landroid/view/View;");
		View view = getParentListViewInternal();
		instance.stopMeasure("Lcom/miterix/api/ads/sdk/IAnativeImageView;->getParentListView()Landroid/view/View;");
		return view;
	}

	/**
	 * Created in the constructor and returned as the clickable view; it stays null if the
	 * constructor returned early.
	 */
	ImageView imageView;
	private Bitmap imageBitmap;
	MiterixNativeAd nativeAd;
	/**
	 * Visibility fraction computed in the constructor; 0 if the constructor returned early.
	 */
	private float visibleRatio;
}
