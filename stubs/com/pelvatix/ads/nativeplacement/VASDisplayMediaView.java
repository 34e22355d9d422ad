// Stands in for the Verizon Ads SDK: a native ad's display media (image or video) component.
package com.pelvatix.ads.nativeplacement;

import android.content.Context;
import android.widget.FrameLayout;

public class VASDisplayMediaView extends FrameLayout implements NativeComponent {

    public VASDisplayMediaView(Context context) {
        super(context);
    }

    @Override
    public void release() {
        removeAllViews();
    }
}
