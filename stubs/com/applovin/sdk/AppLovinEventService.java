// Stand-in for the AppLovin SDK's event service (AppLovinSdk records what it is given).
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinEventService {
    void trackEvent(String name, Map<String, String> parameters);
}
