// Stands in for the Moloco SDK's MRAID screen: the activity that hosts an MRAID ad container.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

import android.app.Activity;

public class MraidActivity extends Activity {
}
