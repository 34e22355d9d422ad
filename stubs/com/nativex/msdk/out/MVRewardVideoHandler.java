// Stands in for the NativeX SDK: a rewarded video unit; loads once the SDK has started and shows a plain placeholder dialog.
package com.nativex.msdk.out;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.nativex.msdk.NativeXSDK;

public class MVRewardVideoHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MVRewardVideoHandler(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /** Loads on the main thread; fails while the SDK has not completed its start. */
    public void load() {
        handler.post(() -> {
            ready = NativeXSDKFactory.getNativeXSDK().getStatus() == NativeXSDK.PLUGIN_LOAD_STATUS.COMPLETED;
            if (ready) listener.onVideoLoadSuccess(); else listener.onVideoLoadFail();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String placementId) {
        show(placementId, null);
    }

    /** Shows the loaded video once; closing the placeholder completes the view and rewards the user. */
    public void show(String placementId, String userId) {
        if (!ready) {
            listener.onShowFail("unit " + unitId + " is not ready");
            return;
        }
        ready = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(activity);
        content.setOnClickListener(view -> listener.onVideoAdClicked(unitId));
        dialog.setContentView(content);
        dialog.setOnDismissListener(shown -> listener.onAdClose(true, placementId, 1f));
        dialog.show();
        listener.onAdShow();
    }
}
