// Stands in for BidMachine: reads a bitmap's pixels within a region, every step pixels.
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

public class PixelSampler {

    public final Bitmap bitmap;
    public final int step;

    public PixelSampler(Bitmap bitmap, int step) {
        this.bitmap = bitmap;
        this.step = Math.max(1, step);
    }

    /** Fills out with the sampled colours and tells how many it wrote. */
    public int sample(Rect region, int[] out) {
        Rect area = new Rect(region);
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) return 0;
        int count = 0;
        for (int y = area.top; y < area.bottom && count < out.length; y += step) {
            for (int x = area.left; x < area.right && count < out.length; x += step) {
                out[count++] = bitmap.getPixel(x, y);
            }
        }
        return count;
    }

    /** The per-channel mean of the first count ARGB colours. */
    public static int meanColor(int[] colors, int count) {
        if (count <= 0) return Color.TRANSPARENT;
        long a = 0, r = 0, g = 0, b = 0;
        for (int i = 0; i < count; i++) {
            a += Color.alpha(colors[i]);
            r += Color.red(colors[i]);
            g += Color.green(colors[i]);
            b += Color.blue(colors[i]);
        }
        return Color.argb((int) (a / count), (int) (r / count), (int) (g / count), (int) (b / count));
    }
}
