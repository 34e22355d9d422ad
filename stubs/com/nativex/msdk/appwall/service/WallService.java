// Stands in for the NativeX SDK: picks the fragment an app-wall request shows (only the in-app browser is here).
package com.nativex.msdk.appwall.service;

import com.nativex.msdk.base.fragment.BaseFragment;
import com.nativex.msdk.base.utils.UrlUtils;
import com.nativex.msdk.base.webview.WebViewFragment;

import java.util.Map;

public class WallService {

    /** A browser for a request whose "msg" is a web address; null for anything this stand-in has no screen for. */
    public static BaseFragment getFragment(Map<String, Object> params) {
        Object msg = params.get("msg");
        if (msg instanceof String && (UrlUtils.UrlChecker.isSimpleUrl((String) msg) || UrlUtils.UrlChecker.isEncodedUrl((String) msg))) {
            return new WebViewFragment();
        }
        return null;
    }
}
