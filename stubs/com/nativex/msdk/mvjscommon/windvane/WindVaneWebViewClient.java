// Stands in for the NativeX SDK: the web view client of a WindVane web view.
package com.nativex.msdk.mvjscommon.windvane;

import com.nativex.msdk.mvjscommon.base.FilterWebViewClient;

public class WindVaneWebViewClient extends FilterWebViewClient {
}
