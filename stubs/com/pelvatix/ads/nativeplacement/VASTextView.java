// Stands in for the Verizon Ads SDK: a native ad's text component.
package com.pelvatix.ads.nativeplacement;

import android.content.Context;
import android.widget.TextView;

public class VASTextView extends TextView {

    public VASTextView(Context context) {
        super(context);
    }
}
