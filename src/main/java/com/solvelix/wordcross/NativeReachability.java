/*
 * Reports whether the device has a connected active network.
 */
package com.solvelix.wordcross;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NativeReachability {

	public static void Create()
	{
	}

	public static void Destroy()
	{
	}

	public static boolean IsOnline() {
		ConnectivityManager cm = (ConnectivityManager) BBAndroidGame.AndroidGame().GetActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service or no active network counts as offline.
		if (cm == null)
			return false;
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}
}
