// Stand-in for AppLovin MAX's mediation debugger screen: a plain page showing the SDK's state.
package com.applovin.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

/**
 * The real MAX debugger lists networks and adapters; this page shows just five SDK fields.
 */
public class MaxDebuggerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLovinSdk sdk = AppLovinSdk.getInstance(this);
        TextView state = new TextView(this);
        state.setText("MAX Mediation Debugger\ninitialized: " + sdk.isInitialized()
                + "\nmediation provider: " + sdk.getMediationProvider()
                + "\nuser id: " + sdk.getUserIdentifier()
                + "\nmuted: " + sdk.getSettings().isMuted()
                + "\nuser consent: " + AppLovinPrivacySettings.hasUserConsent(this));
        setContentView(state);
    }
}
