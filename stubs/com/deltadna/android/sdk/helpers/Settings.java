// Stand-in for deltaDNA's SDK settings.
package com.deltadna.android.sdk.helpers;

/**
 * Keeps five of deltaDNA's settings; session timeout, HTTP retries and the others are absent.
 */
public class Settings {
    public boolean onFirstRunSendNewPlayerEvent = true;
    public boolean onInitSendClientDeviceEvent = true;
    public boolean onInitSendGameStartedEvent = true;
    public boolean debugMode;
    public boolean multipleActionsForEventTriggerEnabled;

    public void setOnFirstRunSendNewPlayerEvent(boolean enabled) {
        onFirstRunSendNewPlayerEvent = enabled;
    }

    public void setOnInitSendClientDeviceEvent(boolean enabled) {
        onInitSendClientDeviceEvent = enabled;
    }

    public void setOnInitSendGameStartedEvent(boolean enabled) {
        onInitSendGameStartedEvent = enabled;
    }

    public void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public void setMultipleActionsForEventTriggerEnabled(boolean enabled) {
        multipleActionsForEventTriggerEnabled = enabled;
    }
}
