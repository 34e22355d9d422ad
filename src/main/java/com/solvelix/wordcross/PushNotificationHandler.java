/*
 * Push notification contract: set up with the activity, receive new intents, and handle
 * notification intents.
 */
package com.solvelix.wordcross;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

interface PushNotificationHandler 
{
	public void Init( FragmentActivity activity );
	
	public void OnNewIntent( FragmentActivity activity, Intent intent );
	
	public void HandleNotification( Intent intent );
}
