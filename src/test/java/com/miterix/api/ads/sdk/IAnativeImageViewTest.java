/*
 * Checks that an IAnativeImageView counts an impression on its MiterixNativeAd when a scroll check
 * finds it fully inside its MiterixListParent, and does not count one while it sticks out. The
 * root and list are laid out at a fixed 400 by 400 so the visibility test has real bounds.
 */
package com.miterix.api.ads.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IAnativeImageViewTest {

    @Test
    public void reportsAnImpressionWhileFullyVisibleInItsList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiterixNativeAd ad = new MiterixNativeAd("ad-data");
        IAnativeImageView image = new IAnativeImageView(activity, ad);
        image.setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        MiterixListParent list = new MiterixListParent(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new ViewGroup.LayoutParams(400, 400));
        list.addView(image, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(root);
        // measure(0, 0) uses unspecified specs; the explicit layout call then fixes the root at
        // 400 by 400.
        root.measure(0, 0);
        root.layout(0, 0, 400, 400);

        // At its starting position the 200 by 200 image lies wholly inside the 400 by 400 list, so
        // this check counts one impression.
        image.onScrollChanged();
        assertEquals(1, ad.getImpressionCount());

        // Shifting down 300 puts the image at 300 to 500, past the list's bottom edge at 400, so
        // the count stays at 1.
        image.setTranslationY(300);
        image.onScrollChanged();
        assertEquals(1, ad.getImpressionCount());
        image.destroy();
    }
}
