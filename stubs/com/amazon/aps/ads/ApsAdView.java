// Stands in for the APS SDK: holds the banner view a bidder adapter rendered, for the host to attach.
package com.amazon.aps.ads;

import android.view.View;

import java.lang.ref.WeakReference;

public class ApsAdView {

    private WeakReference<? extends View> viewReference;

    public void setViewWeakReference(WeakReference<? extends View> viewReference) {
        this.viewReference = viewReference;
    }

    /** The rendered view, or null when none was set or it is gone. */
    public View getView() {
        return viewReference == null ? null : viewReference.get();
    }
}
