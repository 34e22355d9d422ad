// Stands in for the NativeX SDK: recognises web addresses and opens them outside the app.
package com.nativex.msdk.base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlUtils {

    public static class UrlChecker {

        public static boolean isSimpleUrl(String url) {
            return url != null && (url.startsWith("http://") || url.startsWith("https://"));
        }

        /** An address whose scheme is percent-encoded, e.g. "https%3A%2F%2F...". */
        public static boolean isEncodedUrl(String url) {
            return url != null && isSimpleUrl(Uri.decode(url)) && !isSimpleUrl(url);
        }

        /** Opens the address in a browser; false when nothing can open it. */
        public static boolean handleUrl(Context context, String url) {
            String address = isEncodedUrl(url) ? Uri.decode(url) : url;
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            } catch (ActivityNotFoundException noBrowser) {
                return false;
            }
        }
    }
}
