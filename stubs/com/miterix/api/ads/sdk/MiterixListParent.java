// Stands in for the Miterix SDK: the list container a native ad's views sit in.
package com.miterix.api.ads.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class MiterixListParent extends FrameLayout {

    public MiterixListParent(Context context) {
        super(context);
    }
}
