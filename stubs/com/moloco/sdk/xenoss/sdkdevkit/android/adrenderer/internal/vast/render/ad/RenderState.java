// Stands in for the Moloco SDK: an ad's render state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public class RenderState {
}
