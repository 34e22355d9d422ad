// Stand-in for Facebook's photo share content.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

/**
 * toString gives the photo count here; Facebook's keeps Object's default.
 */
public final class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos = new ArrayList<>();

    public List<SharePhoto> getPhotos() {
        return photos;
    }

    @Override
    public String toString() {
        return photos.size() + " photo(s)";
    }

    public static class Builder {
        private final SharePhotoContent content = new SharePhotoContent();

        public Builder addPhoto(SharePhoto photo) {
            content.photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return content;
        }
    }
}
