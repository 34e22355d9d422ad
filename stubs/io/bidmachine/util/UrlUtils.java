// Stands in for BidMachine's URL helpers: checks, parses and opens URLs.
package io.bidmachine.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

public class UrlUtils {

    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    public static Uri parseUri(String url) {
        return Uri.parse(url);
    }

    /** Opens the URL in the app that views it. */
    public static LaunchResult launchUri(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return LaunchResult.SUCCESS;
        } catch (ActivityNotFoundException | SecurityException notOpened) {
            return LaunchResult.FAILED;
        }
    }
}
