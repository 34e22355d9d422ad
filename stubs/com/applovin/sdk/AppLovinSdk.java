// Stand-in for the AppLovin SDK: one instance per application that initializes on the main looper, keeps the
// settings and user id it is given, records tracked events and shows plain consent and debugger screens.
package com.applovin.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxDebuggerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;

    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    // No server tells this SDK where the user is, so whether the consent dialog applies stays unknown.
    private final AppLovinSdkConfiguration configuration = () -> AppLovinSdkConfiguration.ConsentDialogState.UNKNOWN;
    private boolean initialized;
    private String mediationProvider;
    private String userIdentifier;

    /** The events given to the event service, each as "name {parameters}". */
    public final List<String> trackedEvents = new ArrayList<>();

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) instance = new AppLovinSdk(application);
        return instance;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        final AppLovinSdk sdk = getInstance(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            sdk.initialized = true;
            if (listener != null) listener.onSdkInitialized(sdk.configuration);
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    // The consent dialog stores the user's answer in the privacy settings, then reports its dismissal.
    public AppLovinUserService getUserService() {
        return (activity, listener) -> new AlertDialog.Builder(activity)
                .setTitle("Personalised ads")
                .setMessage("May ads be personalised for you?")
                .setPositiveButton("Agree", (dialog, which) -> AppLovinPrivacySettings.setHasUserConsent(true, activity))
                .setNegativeButton("Decline", (dialog, which) -> AppLovinPrivacySettings.setHasUserConsent(false, activity))
                .setOnDismissListener(dialog -> listener.onDismiss())
                .show();
    }

    public void showMediationDebugger() {
        context.startActivity(new Intent(context, MaxDebuggerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public AppLovinEventService getEventService() {
        return (name, parameters) -> trackedEvents.add(name + " " + (parameters != null ? new TreeMap<>(parameters) : "{}"));
    }
}
