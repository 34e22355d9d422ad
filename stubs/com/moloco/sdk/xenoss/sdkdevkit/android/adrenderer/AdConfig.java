// Stands in for the Moloco SDK: an ad's display settings.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public class AdConfig {
}
