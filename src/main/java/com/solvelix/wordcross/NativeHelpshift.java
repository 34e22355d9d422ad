/*
 * Opens Helpshift support screens from the engine. Create must run first: it registers Support
 * with Core, then installs the SDK with the given API key, domain and app ID, logging rather than
 * throwing if the install fails. Each Show method passes userInfo to Core.login with no name or
 * email before opening its screen from the current activity. Show and ShowConversation also pass a
 * configuration carrying empty custom metadata.
 */
package com.solvelix.wordcross;

import android.app.Activity;
import android.util.Log;

import com.helpshift.Core;
import com.helpshift.InstallConfig;
import com.helpshift.exceptions.InstallException;
import com.helpshift.support.ApiConfig;
import com.helpshift.support.Metadata;
import com.helpshift.support.Support;

import java.util.HashMap;

class NativeHelpshift {
    public static void Create(String apiKey, String domainName, String appID) {
        Activity activity = BBAndroidGame.AndroidGame().GetActivity();

        // The notification icon comes from the app's drawable resources.
        InstallConfig config = new InstallConfig.Builder()
                .setNotificationIcon(R.drawable.ic_stat_gcm)
                .build();

        // Core.init has to come before Core.install so the install registers with the Support
        // provider.
        Core.init(Support.getInstance());

        // An install failure is logged.
        try {
            Core.install(activity.getApplication(), apiKey, domainName, appID, config);
        } catch (InstallException e) {
            Log.e("NativeHelpshift", "Helpshift install failed", e);
        }
    }

    public static void OpenEmail(String userID) {
    }

    public static void Show(String userInfo) {
        Core.login(userInfo, null, null);

        HashMap<String, Object> customMetadata = new HashMap<>();

        // The map is empty, so no custom fields are attached to the FAQ or conversation screen.
        Metadata metadata = new Metadata(customMetadata);

        ApiConfig config = new ApiConfig.Builder()
                .setCustomMetadata(metadata)
                .build();

        Activity activity = BBAndroidGame.AndroidGame().GetActivity();

        Support.showFAQs(activity, config);
    }

    public static void ShowConversation(String userInfo) {
        Core.login(userInfo, null, null);

        HashMap<String, Object> customMetadata = new HashMap<>();

        Metadata metadata = new Metadata(customMetadata);

        ApiConfig config = new ApiConfig.Builder()
                .setCustomMetadata(metadata)
                .build();

        Activity activity = BBAndroidGame.AndroidGame().GetActivity();

        Support.showConversation(activity, config);
    }

    public static void ShowFAQSection(String userInfo, String section) {
        Core.login(userInfo, null, null);

        Activity activity = BBAndroidGame.AndroidGame().GetActivity();

        Support.showFAQSection(activity, section);
    }

    public static void ShowSingleFAQ(String userInfo, String faq) {
        Core.login(userInfo, null, null);

        Activity activity = BBAndroidGame.AndroidGame().GetActivity();

        Support.showSingleFAQ(activity, faq);
    }
}
