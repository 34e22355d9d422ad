// Stand-in for Helpshift's core: it keeps the install and the logged-in user instead of reaching Helpshift.
package com.helpshift;

import android.app.Application;

import com.helpshift.exceptions.InstallException;

public class Core {
    public static Object provider;
    public static String apiKey;
    public static String domain;
    public static String appId;
    public static InstallConfig installConfig;
    public static String userId;

    public static void init(Object support) {
        provider = support;
    }

    public static void install(Application application, String apiKey, String domain, String appId, InstallConfig config) throws InstallException {
        if (provider == null) throw new InstallException("Core.init must be called before install");
        if (apiKey == null || apiKey.isEmpty() || domain == null || !domain.contains(".") || appId == null || appId.isEmpty())
            throw new InstallException("Invalid install credentials");
        Core.apiKey = apiKey;
        Core.domain = domain;
        Core.appId = appId;
        Core.installConfig = config;
    }

    /**
     * Name and email are ignored here, unlike Helpshift, which stores them with the user's
     * identifier.
     */
    public static void login(String identifier, String name, String email) {
        userId = identifier;
    }
}
