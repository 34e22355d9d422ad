/*
 * Keeps the latest push registration token in static fields and passes each refreshed token to
 * AndroidGame and PushTokenRegistrar.
 */
package com.solvelix.wordcross;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{
	public static String token = "";
	public static boolean tokenChanged = false;
	
	@Override
	public void onTokenRefresh() 
	{
		// A missing instance or any exception ends the refresh early, leaving tokenChanged and the
		// registrar untouched.
		try
		{
			FirebaseInstanceId ins = FirebaseInstanceId.getInstance();
			
			if (ins == null)
			{
				return;
			}
			token = ins.getToken();
		}
		catch (Exception e)
		{
			return;
		}
		tokenRefreshed(token);
	}

	/**
	 * Also reached from MyFirebaseMessagingService.onNewToken, which current FCM calls instead.
	 */
	static void tokenRefreshed(String newToken)
	{
		token = newToken;
		// A null token is stored as an empty string, so AndroidGame and the registrar get ""
		// rather than null.
		if (token == null)
			token = "";
		
		// Set to true on every refresh and never cleared in this class.
		tokenChanged = true;
		
		AndroidGame.pushRegistrationToken = token;
		PushTokenRegistrar.register(token);
	}
}
