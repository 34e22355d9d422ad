/*
 * Shows a BrowserView that loads the URL passed under "msg" in the host activity's intent extras.
 * It finishes that activity when the user closes the browser or clicks a URL that UrlChecker
 * accepts and handles. Each lifecycle override checks whether the SDK is enabled and, when it is,
 * runs its *Impl method between StartTimeStats calls. When it is not, onCreate only calls super
 * and onCreateView returns an empty view set to GONE.
 */
package com.nativex.msdk.base.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nativex.msdk.base.fragment.BaseFragment;
import com.nativex.msdk.base.utils.UrlUtils.UrlChecker;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class WebViewFragment extends BaseFragment {

	// The StartTimeStats parameter only distinguishes this measured constructor from the public one.
	private WebViewFragment(StartTimeStats stats) {
		super();
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/WebViewFragment;-><init>()V");
		// Only starts the timing; the public constructor stops it under the same key after this
		// returns.
		DexBridge.startMeasureIfSDKEnabled("com.nativex|Lcom/nativex/msdk/base/webview/WebViewFragment;-><init>()V");
	}

	public WebViewFragment() {
		this(StartTimeStats.getInstance());
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/WebViewFragment;-><init>()V");
		StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/base/webview/WebViewFragment;-><init>()V");
	}

	public static Bundle getIntentExtras(Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getExtras()Landroid/os/Bundle;");
		// A null intent yields an empty Bundle from DexBridge instead of null; a non-null intent
		// with no extras still returns getExtras, which is null in that case.
		if (intent == null) {
			return (Bundle) DexBridge.generateEmptyObject("Landroid/os/Bundle;");
		}
		return intent.getExtras();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/WebViewFragment;->onCreate(Landroid/os/Bundle;)V");
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			// super.onCreate still has to run on the disabled path, since a Fragment that skips it
			// fails with SuperNotCalledException.
			super.onCreate(savedInstanceState);
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex",
				"Lcom/nativex/msdk/base/webview/WebViewFragment;->onCreate(Landroid/os/Bundle;)V");
		onCreateImpl(savedInstanceState);
		instance.stopMeasure("Lcom/nativex/msdk/base/webview/WebViewFragment;->onCreate(Landroid/os/Bundle;)V");
	}

	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/WebViewFragment;->onCreateView(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;");
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			// A GONE placeholder shows nothing and takes no layout space.
			View view = new View(getActivity());
			view.setVisibility(View.GONE);
			return view;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex",
				"Lcom/nativex/msdk/base/webview/WebViewFragment;->onCreateView(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;");
		View view = onCreateViewImpl(inflater, container, savedInstanceState);
		instance.stopMeasure("Lcom/nativex/msdk/base/webview/WebViewFragment;->onCreateView(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;");
		return view;
	}

	public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		BrowserView v = new BrowserView(getActivity());
		Bundle bundle = getIntentExtras(getActivity().getIntent());
		// With no "msg" extra, getString returns null and that null is passed to loadUrl.
		String url = bundle.getString("msg");
		v.loadUrl(url);
		v.setListener(new BrowserView.BrowserListener() {

			@Override
			public final void onUrlClick(String url) {
				// Only URLs that UrlChecker treats as simple or encoded are acted on; any other
				// click is ignored and the page stays open.
				if (UrlChecker.isSimpleUrl(url) || UrlChecker.isEncodedUrl(url)) {
					// If handleUrl returns false, the activity stays open; if it returns true, the
					// activity is finished.
					if (!UrlChecker.handleUrl(getActivity().getApplicationContext(), url))
						return;
					getActivity().finish();
				}
			}

			@Override
			public final void onClose() {
				// Closing finishes the whole hosting activity, not just this fragment.
				getActivity().finish();
			}

		});
		return v;
	}

}
