// Stands in for the Moloco SDK: the model behind an ad's controls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public class AdModel {
}
