// Stand-in for Facebook's link share content.
package com.facebook.share.model;

import android.net.Uri;

/**
 * toString gives the link here, unlike Facebook's, which keeps Object's default.
 */
public final class ShareLinkContent extends ShareContent {
    private Uri contentUrl;

    public Uri getContentUrl() {
        return contentUrl;
    }

    @Override
    public String toString() {
        return String.valueOf(contentUrl);
    }

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentUrl(Uri contentUrl) {
            content.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return content;
        }
    }
}
