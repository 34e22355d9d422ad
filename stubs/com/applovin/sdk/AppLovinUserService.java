// Stand-in for the AppLovin SDK's user service: the consent dialog.
package com.applovin.sdk;

import android.app.Activity;

public interface AppLovinUserService {
    interface OnConsentDialogDismissListener {
        void onDismiss();
    }

    void showConsentDialog(Activity activity, OnConsentDialogDismissListener listener);
}
