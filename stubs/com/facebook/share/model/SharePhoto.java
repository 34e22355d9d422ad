// Stand-in for Facebook's shared photo.
package com.facebook.share.model;

import android.graphics.Bitmap;

/**
 * Holds only a bitmap; Facebook's also takes an image URL and caption.
 */
public final class SharePhoto {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private final SharePhoto photo = new SharePhoto();

        public Builder setBitmap(Bitmap bitmap) {
            photo.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return photo;
        }
    }
}
