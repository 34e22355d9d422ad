// Stands in for the Fractional Media SDK: one ad request, shown as a plain placeholder dialog.
package com.fractionalmedia.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class AdRequest {

    private final Context context;
    private final String zone;
    private final AdRequestListener listener;
    private boolean ready;

    AdRequest(Context context, String zone, AdRequestListener listener) {
        this.context = context;
        this.zone = zone;
        this.listener = listener;
    }

    void load(boolean started) {
        if (!started) {
            listener.OnFailed(this, AdZoneError.E_30000);
        } else if (zone == null || zone.isEmpty()) {
            listener.OnFailed(this, AdZoneError.E_30102);
        } else {
            ready = true;
            listener.OnLoaded(this);
        }
    }

    public String getAdUnitID() {
        return zone;
    }

    public boolean isReadyToShow() {
        return ready;
    }

    /** Shows the loaded ad once; closing it collapses the ad, and a rewarded one rewards the user first. */
    public void Show() {
        if (!ready) {
            listener.OnFailed(this, AdZoneError.E_30502);
            return;
        }
        ready = false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(context);
        content.setOnClickListener(view -> listener.OnClicked(this));
        dialog.setContentView(content);
        dialog.setOnDismissListener(shown -> {
            if (listener instanceof RewardedAdRequestListener) {
                ((RewardedAdRequestListener) listener).shouldRewardUser();
            }
            listener.OnCollapsed(this);
        });
        dialog.show();
        listener.OnExpanded(this);
    }
}
