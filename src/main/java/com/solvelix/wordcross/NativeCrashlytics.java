/*
 * Forwards log lines, custom keys and the user id to the FirebaseCrashlytics singleton. Create
 * only sets a flag, and the other methods do not check it.
 */
package com.solvelix.wordcross;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

class NativeCrashlytics
{
	public static boolean initialized=false;
	
	public static void Create()
	{
		if( initialized ) return;
		
		initialized=true;
	}
	
	public static void Log( int priority,String tag,String msg )
	{
		// The priority argument is not used. The tag is put in front of the message instead.
		FirebaseCrashlytics.getInstance().log(tag+": "+msg);
	}

	public static void TestCrash()
	{
		// Throws an unchecked exception on purpose to produce a crash report.
		throw new RuntimeException("Test Crash");
	}

	public static void SetString( String key,String value )
	{
		FirebaseCrashlytics.getInstance().setCustomKey(key,value);
	}
	
	public static void SetBool( String key,boolean value )
	{
		FirebaseCrashlytics.getInstance().setCustomKey(key,value);
	}
	
	public static void SetInt( String key,int value )
	{
		FirebaseCrashlytics.getInstance().setCustomKey(key,value);
	}
	
	public static void SetFloat( String key,float value )
	{
		FirebaseCrashlytics.getInstance().setCustomKey(key,value);
	}
	
	public static void Log( String msg )
	{
		FirebaseCrashlytics.getInstance().log(msg);
	}
	
	public static void SetUserId(String userId)
	{
		FirebaseCrashlytics.getInstance().setUserId(userId);
	}

	public static void SetUserName(String username)
	{
		// The user name and email are stored as the custom keys "username" and "email", not as
		// dedicated user fields.
		SetString("username", username);
	}

	public static void SetUserEmail(String email)
	{
		SetString("email", email);
	}
}
