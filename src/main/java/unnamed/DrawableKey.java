/*
 * Serves as a value key that pairs a BitmapDrawable with a cached flag. Two keys are equal only
 * when both the drawable and the flag match.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

public final class DrawableKey {
    public final boolean cached;
    public final BitmapDrawable drawable;

    public DrawableKey(BitmapDrawable drawable, boolean cached) {
        super();
        this.drawable = drawable;
        this.cached = cached;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        boolean area = false;
        if (obj instanceof DrawableKey) {
            final DrawableKey drawableKey = (DrawableKey) obj;
            BitmapDrawable drawable = drawableKey.drawable;
            boolean cached = drawableKey.cached;


            // Drawables are compared with equals, not by reference. A key marked cached therefore
            // never equals the same drawable marked not cached.
            if (this.drawable.equals(drawable) && this.cached == cached) {
                area = true;
                return area;
            } else {
                return area;
            }
        }

        return area;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example, a drawable hash of
        // 10 with cached set to true gives 10 * 31 + 1231 = 1541.
        return Boolean.hashCode(cached) + this.drawable.hashCode() * 31;
    }
}
