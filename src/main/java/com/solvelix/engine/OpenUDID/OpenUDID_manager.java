package com.solvelix.engine.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * Keeps one random id per install: sync loads it from the app's preferences, or makes a new
 * 64-bit id in hex and stores it there, so it stays the same across starts.
 */
public class OpenUDID_manager
{
	private static final String PREFS_NAME = "openudid_prefs";
	private static final String PREF_KEY = "openudid";

	private static String openUDID;
	private static boolean initialized = false;

	public static synchronized void sync(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		String id = prefs.getString(PREF_KEY, null);

		if (id == null || id.isEmpty())
		{
			id = Long.toHexString(new SecureRandom().nextLong());

			prefs.edit().putString(PREF_KEY, id).commit();
		}

		openUDID = id;
		initialized = true;
	}

	public static boolean isInitialized()
	{
		return initialized;
	}

	/**
	 * The id, or "" before sync has run.
	 */
	public static String getOpenUDID()
	{
		return openUDID != null ? openUDID : "";
	}
}
