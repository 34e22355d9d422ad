// Stand-in for the deltaDNA SDK: it keeps the configuration, settings, session and recorded events instead of
// sending them. Engage has no server here: a decision point answers with the response a test put in
// engageResponses, else with onError. Event-triggered actions are the game parameters (JSONObject) or
// ImageMessages a test put in eventTriggers under the event's name.
package com.deltadna.android.sdk;

import android.app.Application;

import com.deltadna.android.sdk.helpers.Settings;
import com.deltadna.android.sdk.listeners.EngageListener;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DDNA {
    private static DDNA instance;

    public final Configuration configuration;
    public final List<Event> events = new ArrayList<>();
    public final Map<String, JSONObject> engageResponses = new HashMap<>();
    public final Map<String, List<Object>> eventTriggers = new HashMap<>();
    public boolean started;
    public int uploads;
    public boolean forgotten;
    private String userId;

    private DDNA(Configuration configuration) {
        this.configuration = configuration;
        userId = configuration.userId;
    }

    public static synchronized DDNA initialise(Configuration configuration) {
        instance = new DDNA(configuration);
        return instance;
    }

    public static synchronized DDNA instance() {
        if (instance == null) throw new IllegalStateException("DDNA must be initialised first");
        return instance;
    }

    public void clearPersistentData() {
        events.clear();
        userId = null;
    }

    public void startSdk(String userId) {
        if (userId != null && !userId.isEmpty()) this.userId = userId;
        if (this.userId == null) this.userId = java.util.UUID.randomUUID().toString();
        // Starting records no newPlayer, clientDevice or gameStarted event, whatever the settings
        // say, unlike deltaDNA, which sends these on start when they are enabled.
        started = true;
    }

    public void stopSdk() {
        started = false;
    }

    public String getUserId() {
        return userId;
    }

    public void forgetMe() {
        forgotten = true;
        events.clear();
    }

    public void upload() {
        // Sends nothing: each call while started and not forgotten only adds one to uploads,
        // whereas deltaDNA uploads its queued events to the Collect server.
        if (started && !forgotten) uploads++;
    }

    public EventAction recordEvent(Event event) {
        if (!started) throw new IllegalStateException("SDK not started");
        if (!forgotten) events.add(event);
        List<Object> triggers = eventTriggers.get(event.name);
        return new EventAction(triggers == null ? new ArrayList<>() : triggers, configuration.settings.multipleActionsForEventTriggerEnabled);
    }

    public <E extends Engagement> void requestEngagement(E engagement, EngageListener<E> listener) {
        JSONObject response = engageResponses.get(engagement.decisionPoint);
        if (response == null) {
            listener.onError(new IOException("No engage server for " + engagement.decisionPoint));
        } else {
            engagement.answer(response);
            listener.onCompleted(engagement);
        }
    }

    public interface SettingsModifier {
        void modify(Settings settings);
    }

    public static class Configuration {
        public final Application application;
        public final String environmentKey;
        public final String collectUrl;
        public final String engageUrl;
        public final Settings settings = new Settings();
        public String platform;
        public String userId;
        public String clientVersion;

        public Configuration(Application application, String environmentKey, String collectUrl, String engageUrl) {
            this.application = application;
            this.environmentKey = environmentKey;
            this.collectUrl = collectUrl;
            this.engageUrl = engageUrl;
        }

        public Configuration platform(String platform) {
            this.platform = platform;
            return this;
        }

        public Configuration userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Configuration clientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            return this;
        }

        public Configuration withSettings(SettingsModifier modifier) {
            modifier.modify(settings);
            return this;
        }
    }
}
