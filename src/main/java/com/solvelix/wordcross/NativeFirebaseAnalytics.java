/*
 * Wraps Firebase Remote Config and Firebase Analytics for the engine. FetchFirebaseRemoteConfig
 * optionally installs JSON defaults, then starts a single asynchronous fetch-and-activate and
 * records its success in predictiveFetchCompleted. The typed getters read the active values and
 * fall back to false, 0 or an empty string when Remote Config cannot be obtained. Log turns a JSON
 * description of typed parameters into a Bundle for an analytics event. The consent and
 * user-property setters forward to the same analytics instance.
 */
package com.solvelix.wordcross;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class NativeFirebaseAnalytics {
    public static String TAG = "NativeFirebaseAnalytics";
    /**
     * Set only by a successful fetch and never reset.
     */
    public static boolean predictiveFetchCompleted = false;
    /**
     * Set once the first fetch starts, so every later call returns true without fetching,
     * including after a failed fetch.
     */
    public static boolean startedFetch = false;

    public static boolean FetchFirebaseRemoteConfig(String defaultParams) {
        if (startedFetch)
            return true;

        FirebaseRemoteConfig remoteConfig = GetRemoteConfigInstance();
        if (remoteConfig == null)
            return false;

        // An empty string skips defaults. defaultParams must be non-null because length() is
        // called on it.
        if (defaultParams.length() != 0) {
            SetFirebaseDefaultParameters(defaultParams);
        }

        Activity activity = BBAndroidGame.Activity();

        Log.d(TAG, "FetchFirebaseRemoteConfig");

        // The listener is tied to the activity, so the Tasks API drops it if the activity stops
        // before the fetch finishes; predictiveFetchCompleted then stays false.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d(TAG, "Config params updated: " + updated);
                            predictiveFetchCompleted = true;
                        } else {
                            Log.d(TAG, "Remote Config fetch failed");
                        }
                    }
                });
        startedFetch = true;
        return true;
    }

    static boolean GetPredictiveBoolParameter(String param) {
        if (GetRemoteConfigInstance() != null){
            return FirebaseRemoteConfig.getInstance().getBoolean(param);
        } else {
            return false;
        }
    }

    static float GetPredictiveFloatParameter(String param) {
        if (GetRemoteConfigInstance() != null){
            // Remote Config returns a double; the cast narrows it to the nearest float.
            return (float)FirebaseRemoteConfig.getInstance().getDouble(param);
        } else {
            return 0;
        }
    }

    static int GetPredictiveIntParameter(String param) {
        if (GetRemoteConfigInstance() != null){
            // The cast keeps only the low 32 bits of the long, so values outside the int range
            // wrap.
            return (int)FirebaseRemoteConfig.getInstance().getLong(param);
        } else {
            return 0;
        }
    }

    static String GetPredictiveStringParameter(String param) {
        if (GetRemoteConfigInstance() != null){
            return FirebaseRemoteConfig.getInstance().getString(param);
        } else {
            return "";
        }
    }

    /**
     * getInstance throws IllegalStateException when no Firebase app has been initialized.
     * Returning null lets callers fall back to their defaults.
     */
    private static FirebaseRemoteConfig GetRemoteConfigInstance(){
        try {
            return FirebaseRemoteConfig.getInstance();
        } catch (IllegalStateException e){
            return null;
        }
    }

    public static boolean HasPredictiveFetchCompleted() {
        return predictiveFetchCompleted;
    }

    public static void Init() {
    }

    /**
     * params must be a JSON object holding "strings", "ints" and "floats" objects, for example
     * {"strings":{"mode":"daily"},"ints":{"level":3},"floats":{"time":1.5}}. Null params log the
     * event with no parameters.
     */
    public static void Log(final String event, String params) {
        Activity activity = BBAndroidGame.Activity();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        if (firebaseAnalytics == null)
            return;

        Bundle bundle = null;
        if (params != null) {
            bundle = new Bundle();

            JSONObject data = null;

            try {
                data = new JSONObject(params);

                // All three lookups run before any value is copied, so a missing group throws here
                // and the event is logged with an empty bundle. A bad value inside the later loops
                // keeps the entries already copied.
                JSONObject strings = data.getJSONObject("strings");
                JSONObject ints = data.getJSONObject("ints");
                JSONObject floats = data.getJSONObject("floats");

                Iterator<String> keys = strings.keys();
                String key = "";

                while (keys.hasNext()) {
                    key = keys.next();
                    bundle.putString(key, strings.getString(key));
                }

                keys = floats.keys();

                while (keys.hasNext()) {
                    key = keys.next();
                    bundle.putFloat(key, (float) floats.getDouble(key));
                }

                keys = ints.keys();

                while (keys.hasNext()) {
                    key = keys.next();
                    bundle.putInt(key, ints.getInt(key));
                }
            } catch (JSONException e) {
                Log.d(TAG, e.toString());
            }
        }
        // Runs even after a JSON error, so malformed parameters never stop the event from being
        // logged.
        firebaseAnalytics.logEvent(event, bundle);
    }

    private static void SetFirebaseDefaultParameters(String defaultsParameters) {
        Log.d(TAG, "SetFirebaseDefaultParameters defualtParameters = " + defaultsParameters);
        // Whole numbers stay Long, so Remote Config keeps "5" (not "5.0") and getLong can read it.
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

        // Parsed into a raw Map in which whole numbers are Long and fractions are Double.
        Map<String, Object> defaults = gson.fromJson(defaultsParameters, Map.class);

        FirebaseRemoteConfig remoteConfig = GetRemoteConfigInstance();
        if (remoteConfig != null) {
            // The defaults are applied asynchronously, and the returned task is not awaited.
            remoteConfig.setDefaultsAsync(defaults);
            Log.d(TAG, "SetFirebaseDefaultParameters setDefaults");
        }
    }

    public static void SetUserConsent(boolean canCollect) {
        Activity activity = BBAndroidGame.Activity();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        if (firebaseAnalytics == null)
            return;

        firebaseAnalytics.setAnalyticsCollectionEnabled(canCollect);
    }

    public static void SetUserProperty(String name, String value) {
        Activity activity = BBAndroidGame.Activity();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        if (firebaseAnalytics == null)
            return;

        firebaseAnalytics.setUserProperty(name, value);
    }
}
