/*
 * Bridges the game to the deltaDNA analytics SDK through static methods, with one shared instance
 * registered as an activity delegate by Create. Create configures and starts the SDK before events
 * or engagements are requested. Event responses go straight to the stored parameter and
 * image-message callbacks. Engagement responses are turned into small JSON strings and queued in a
 * lock-guarded list, which the game drains by polling HasEngagement and NextEngagement. The Preset
 * methods set static flags that the settings modifier in Create copies into the SDK settings, and
 * debugMode also gates all logging here. Image messages shown for events come back through
 * onActivityResult, matched by the request code allocated in Create.
 */
package com.solvelix.wordcross;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.deltadna.android.sdk.DDNA;
import com.deltadna.android.sdk.Engagement;
import com.deltadna.android.sdk.Event;
import com.deltadna.android.sdk.EventAction;
import com.deltadna.android.sdk.EventActionHandler;
import com.deltadna.android.sdk.ImageMessage;
import com.deltadna.android.sdk.ImageMessageActivity;
import com.deltadna.android.sdk.helpers.Settings;
import com.deltadna.android.sdk.listeners.EngageListener;
import com.deltadna.android.sdk.listeners.ImageMessageResultListener;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class NativeDDNA extends ActivityDelegate {
    static final String TAG = "NATIVEDDNA";
    /**
     * Guards the engagements queue, which listener callbacks add to and the poll methods remove
     * from; every access below synchronizes on it.
     */
    static Boolean lock = new Boolean(true);
    /**
     * Pending engagement results, oldest first, each a JSON string holding the request id under
     * "i", the name under "n" and, when present, the engagement data under "d".
     */
    static ArrayList<String> engagements = new ArrayList<String>();
    static boolean debugMode;
    static boolean autoSendNewPlayerEvent;
    static boolean autoSendClientDeviceEvent;
    static boolean autoSendGameStartedEvent;
    /**
     * Set by Create and cleared in onDestroy; the event handlers reach the callbacks through it,
     * so they rely on Create having run.
     */
    static NativeDDNA instance;
    public NativeDDNAEventImageCallback imageCallbacks = null;
    public NativeDDNAEventParameterCallback paramsCallbacks = null;
    /**
     * Used both to launch image messages and to recognise their result in onActivityResult.
     */
    public int imageMessageRequestCode;

    /**
     * Empty platform, userId or clientVersion strings leave the SDK default in place. The delegate
     * and callbacks are set before initialise, and the request code is allocated after it.
     * clearPersistentData wipes stored SDK data before startSdk runs with the given userId, even
     * an empty one.
     */
    public static void Create( String environmentKey, String collectUrl, String engageUrl, String platform, String userId, String clientVersion, boolean clearPersistentData, NativeDDNAEventParameterCallback paramsCallbacks, NativeDDNAEventImageCallback imageCallbacks ) {
        instance = new NativeDDNA();
        BBAndroidGame.AndroidGame().AddActivityDelegate(instance);
        final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
        DDNA.Configuration config = new DDNA.Configuration(activity.getApplication(), environmentKey, collectUrl, engageUrl);
        if( platform.length()>0) config = config.platform( platform );
        if( userId.length()>0 ) config = config.userId( userId );
        if( clientVersion.length()>0 ) config = config.clientVersion( clientVersion );
        config = config.withSettings(new DDNA.SettingsModifier() {
            public void modify(Settings settings) {
                settings.setOnFirstRunSendNewPlayerEvent(autoSendNewPlayerEvent);
                settings.setOnInitSendClientDeviceEvent(autoSendClientDeviceEvent);
                settings.setOnInitSendGameStartedEvent(autoSendGameStartedEvent);
                settings.setDebugMode( debugMode );
                // Lets one event trigger several actions, matching RecordEvent's use of both a
                // game-parameter and an image-message handler.
                settings.setMultipleActionsForEventTriggerEnabled(true);
            }
        });
        instance.paramsCallbacks = paramsCallbacks;
        instance.imageCallbacks = imageCallbacks;
        DDNA.initialise(config);
        instance.imageMessageRequestCode=BBAndroidGame.AndroidGame().AllocateActivityResultRequestCode();
        if( clearPersistentData ) {
            DDNA.instance().clearPersistentData();
        }
        DDNA.instance().startSdk(userId);
    }
    /**
     * Each top-level key of customParamsJson becomes an event parameter, e.g. {"level":3} adds
     * level=3. Malformed JSON leaves the event without custom parameters, but it is still
     * recorded.
     */
    public static void RecordEvent( final String eventName, String customParamsJson ) {
        if( debugMode) Log.d(TAG,"NativeDDNA.RecordEvent " + eventName );
        Event<?> event = new Event(eventName);
        if( customParamsJson.length()>0) {
            try {
                JSONObject customParamsJSONObject = new JSONObject( customParamsJson );
                Iterator<String> nameItr = customParamsJSONObject.keys();
                while(nameItr.hasNext()) {
                    String name = nameItr.next();
                    Object value = customParamsJSONObject.get( name );
                    if( debugMode) Log.d(TAG,"   NativeDDNA.RecordEvent putParam " + name );
                    event.putParam( name, value );
                }
            } catch (JSONException e) {
                if( debugMode) Log.d(TAG,"NativeDDNA.RecordEvent json exception" );
            }
        }
        // Any exception while recording the event or running its action is ignored.
        try {
            EventAction act = DDNA.instance().recordEvent(event);
            // Game parameters from a triggered action go to paramsCallbacks as a JSON string,
            // tagged with the event name.
            act.add(new EventActionHandler.GameParametersHandler((JSONObject json) -> {
                if( instance.paramsCallbacks!=null ) {
                    instance.paramsCallbacks.OnResponse(eventName, json.toString());
                }
            }));
            final Activity activity=BBAndroidGame.AndroidGame().GetActivity();
            // OnStart fires before show, which launches the message activity with
            // imageMessageRequestCode so its result returns to onActivityResult.
            act.add(new EventActionHandler.ImageMessageHandler((ImageMessage im) -> {
                if( instance.imageCallbacks!=null ) {
                    instance.imageCallbacks.OnStart(eventName);
                }
                im.show(activity,instance.imageMessageRequestCode);
            }));
            // Runs the action with the two handlers registered above.
            act.run();
        } catch( Exception e ) {
        }
    }
    /**
     * Parameters are built the same way as in RecordEvent. The result is not returned but queued
     * later for NextEngagement, tagged with requestId so the caller can match it. If the request
     * itself throws, the exception is ignored and nothing is queued.
     */
    public static void RequestEngagement( final String engagementName, String customParamsJson, final int requestId ) {
        if( debugMode) Log.d(TAG,"NativeDDNA.RequestEngagement " + engagementName );
        Engagement engagement = new Engagement(engagementName);
        if( customParamsJson.length()>0) {
            try {
                JSONObject customParamsJSONObject = new JSONObject( customParamsJson );
                Iterator<String> nameItr = customParamsJSONObject.keys();
                while(nameItr.hasNext()) {
                    String name = nameItr.next();
                    Object value = customParamsJSONObject.get( name );
                    if( debugMode) Log.d(TAG,"   NativeDDNA.RequestEngagement putParam " + name );
                    engagement.putParam( name, value );
                }
            } catch (JSONException e) {
                if( debugMode) Log.d(TAG,"   NativeDDNA.RequestEngagement json exception" );
            }
        }
        try {
            DDNA.instance().requestEngagement( engagement, new EngageListener<Engagement>() {
                @Override
                public void onCompleted(Engagement e) {
                    if(debugMode) {
                        if( e.isSuccessful() ) {
                            Log.d(TAG,"NativeDDNA.RequestEngagement " + engagementName + " onCompleted success");
                        } else {
                            Log.d(TAG,"NativeDDNA.RequestEngagement " + engagementName + " onCompleted failed");
                        }
                    }
                    // For example, requestId 7 and name "offer" give {"i":7,"n":"offer", followed
                    // by ,"d":{...} when the engagement succeeded with JSON, and then the closing
                    // brace.
                    String engagement = "{\"i\":"+requestId+",\"n\":\""+engagementName+"\"";
                    if( e.isSuccessful() ) {
                        JSONObject json = e.getJson();
                        if( json!=null ) {
                            engagement+=",\"d\":"+json.toString();
                        }
                    }
                    engagement+="}";
                    synchronized(lock) {
                        engagements.add(engagement);
                    }
                }
                @Override
                public void onError( Throwable t ) {
                    if(debugMode) {
                        Log.d(TAG,"NativeDDNA.RequestEngagement " + engagementName + " onCompleted error");
                    }
                    // An error queues the same id-and-name object without "d", so each request
                    // that reaches the listener still yields one entry.
                    String engagement = "{\"i\":"+requestId+",\"n\":\""+engagementName+"\"}";
                    synchronized(lock) {
                        engagements.add(engagement);
                    }
                }
            } );
        } catch( Exception e ) {
        }
    }
    public static void PresetDebugMode( boolean enable ) {
        debugMode = enable;
    }
    public static void PresetAutoSendNewPlayerEvent( boolean enable ) {
        autoSendNewPlayerEvent = enable;
    }
    public static void PresetAutoSendClientDeviceEvent( boolean enable ) {
        autoSendClientDeviceEvent = enable;
    }
    public static void PresetAutoSendGameStartedEvent( boolean enable ) {
        autoSendGameStartedEvent = enable;
    }
    public static void ForgetMe() {
        if(debugMode) Log.d(TAG,"NativeDDNA.ForgetMe");
        DDNA.instance().forgetMe();
    }
    /**
     * Restarts the SDK only when the id differs from the current one; GetUserID maps null to "",
     * so setting the same id again does nothing.
     */
    public static void SetUserID( String userID ) {
        if(debugMode) Log.d(TAG,"NativeDDNA.SetUserID " + userID);
        if( !GetUserID().equals(userID)) {
            DDNA.instance().stopSdk();
            DDNA.instance().startSdk(userID);
        }
    }
    public static String GetUserID() {
        String userID=DDNA.instance().getUserId();
        if( userID==null ) userID="";
        if(debugMode) Log.d(TAG,"NativeDDNA.GetUserID " + userID);
        return userID;
    }
    public static void StopSDK() {
        DDNA.instance().stopSdk();
    }
    public static void StartSDK( String userID ) {
        DDNA.instance().startSdk(userID);
    }
    public static void UploadEvents() {
        DDNA.instance().upload();
    }
    /**
     * NextEngagement also returns "" when the queue is empty, so callers may rely on either check.
     */
    public static boolean HasEngagement() {
        synchronized(lock) {
            return engagements.size()>0 ;
        }
    }
    /**
     * Acts only while instance is set. It stops the SDK, ignores any failure, clears instance and
     * calls super.onDestroy, so repeated calls do nothing.
     */
    public void onDestroy() {
        if( instance!=null ) {
            if(debugMode) Log.d(TAG,"NativeDDNA.onDestroy");
            try {
                DDNA.instance().stopSdk();
            } catch( Exception e ) {
            }
            instance = null;
            super.onDestroy();
        }
    }
    /**
     * Removes and returns the oldest queued result, first in first out, or "" when none is
     * waiting.
     */
    public static String NextEngagement() {
        synchronized(lock) {
            if( engagements.size()>0 ) {
                String engagement = engagements.get(0);
                if(debugMode) Log.d(TAG,"NativeDDNA.NextEngagement");
                engagements.remove(0);
                return engagement;
            }
            return "";
        }
    }

    /**
     * Only results carrying imageMessageRequestCode are handled. The SDK decodes them and
     * dispatches to imageCallbacks as an action, cancel, link or store.
     */
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        if( requestCode==imageMessageRequestCode ) {
            if(debugMode) Log.d(TAG,"NativeDDNA.onActivityResult");
            ImageMessageActivity.handleResult(
                    resultCode,
                    data,
                    new ImageMessageResultListener() {
                        @Override
                        public void onAction(String action, JSONObject ximMetadata) {
                            if( imageCallbacks!=null ) {
                                imageCallbacks.OnAction(action);
                            }
                        }

                        @Override
                        public void onCancelled() {
                            if(debugMode) Log.d(TAG,"NativeDDNA.onCancelled");
                            if( imageCallbacks!=null ) {
                                imageCallbacks.OnCancelled();
                            }
                        }

                        @Override
                        public void onLink(String url, JSONObject ximMetadata) {
                            if( imageCallbacks!=null ) {
                                imageCallbacks.OnLink(url);
                            }
                        }

                        @Override
                        public void onStore(String url, JSONObject ximMetadata) {
                            if( imageCallbacks!=null ) {
                                imageCallbacks.OnStore(url);
                            }
                        }
                    }
            );
        }
    }
}
