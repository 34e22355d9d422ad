// Stands in for the Moloco SDK's static ad screen: the activity that hosts a static ad container.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer;

import android.app.Activity;

public class StaticAdActivity extends Activity {
}
