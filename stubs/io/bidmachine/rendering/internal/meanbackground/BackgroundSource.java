// Stands in for BidMachine: where a creative's background comes from, and how its colour is computed.
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class BackgroundSource {

    public final ColorCalculator colorCalculator = new ColorCalculator();

    /** The mean colour of a bitmap's region. */
    public static class ColorCalculator {
        public int computeColor(Bitmap bitmap, Rect region) {
            int[] pixels = new int[Math.max(1, region.width() * region.height())];
            int count = new PixelSampler(bitmap, 1).sample(region, pixels);
            return PixelSampler.meanColor(pixels, count);
        }
    }
}
