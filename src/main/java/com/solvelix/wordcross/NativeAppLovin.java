/*
 * Sends named events with typed parameters to AppLovin's event service and forwards the user's
 * consent choice to AppLovin's privacy settings.
 */
package com.solvelix.wordcross;

import android.util.Log;

import com.applovin.sdk.AppLovinEventService;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class NativeAppLovin
{
	public static void Log( String name, String params )
	{
		AppLovinEventService service = AppLovinSdk.getInstance( BBAndroidGame.Activity() ).getEventService();
		
		if ( service == null )
		{
			return;
		}
		
		// If params is null, the map stays null and the event is tracked with no parameters.
		Map<String, String> map = null;
		
		if ( params != null )
		{
			try
			{
				// The map is created before parsing starts. A JSONException therefore still tracks
				// the event, with only the entries added so far. If any of the "strings", "ints"
				// or "floats" objects is missing, the map stays empty.
				map = new HashMap<String, String>();
				
				JSONObject paramsJson = new JSONObject( params );
				
				JSONObject strings = paramsJson.getJSONObject( "strings" );
				JSONObject ints = paramsJson.getJSONObject( "ints" );
				JSONObject floats = paramsJson.getJSONObject( "floats" );
				
				Iterator<String> itStrings = strings.keys();
				
				while( itStrings.hasNext() )
				{
					String key = itStrings.next();
					
					map.put( key, strings.getString( key ) );
				}
				
				// Floats are added after strings, and ints after floats, so a key found in more
				// than one group takes its last value. For example,
				// {"strings":{"a":"x"},"ints":{"n":2},"floats":{"f":1.5}} gives a=x, f=1.5 and
				// n=2.
				Iterator<String> itFloats = floats.keys();
				
				while( itFloats.hasNext() )
				{
					String key = itFloats.next();
					
					map.put( key, String.valueOf( floats.getDouble( key ) ) );
				}
				
				Iterator<String> itInts = ints.keys();
				
				while( itInts.hasNext() )
				{
					String key = itInts.next();
					
					map.put( key, String.valueOf( ints.getInt( key ) ) );
				}
			}
			catch ( JSONException e )
			{
				Log.d( "NativeAppLovin.Log", e.toString() );
			}
		}
		
		service.trackEvent( name, map );
	}
	
	public static void SetUserConsent( boolean hasUserConsent )
	{
		AppLovinPrivacySettings.setHasUserConsent( hasUserConsent, BBAndroidGame.AndroidGame().GetActivity() );
	}
}
