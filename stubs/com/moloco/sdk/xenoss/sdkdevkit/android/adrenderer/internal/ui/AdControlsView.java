// Stands in for the Moloco SDK's ad controls: a plain frame over the ad model.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdModel;

import unnamed.ControlsListener;

public class AdControlsView extends FrameLayout {

    public final AdModel adModel;
    public final ControlsListener onClose;
    public final ControlsListener onClick;

    /** The form with default arguments: mask and marker only say which trailing ones were left out. */
    public AdControlsView(Context context, AdModel adModel, ControlsListener onClose, ControlsListener onClick,
                          Object options, int mask, Object marker) {
        super(context);
        this.adModel = adModel;
        this.onClose = onClose;
        this.onClick = onClick;
    }
}
