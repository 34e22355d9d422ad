/*
 * Unity activity for the game. It adds thread-priority flags to Unity's command line and gives
 * Unity helpers for private SharedPreferences and the device id. It also owns the billing manager
 * used to look up the Play Store country code.
 */
package com.solvelix.wordscapesunity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import com.unity3d.player.UnityPlayerActivity;

import unnamed.HashUtils;

public class MonkeyGame extends UnityPlayerActivity
{
  private static final String TAG = "MonkeyGame";

  private BillingClientManager billingClientManager;

  /**
   * Null or empty argument: the line is returned unchanged. Empty line: the argument alone is
   * returned. Otherwise both are passed to HashUtils.join with a space separator.
   */
  private String appendCommandLineArgument(String commandLine, String argument)
  {
    if (argument == null || argument.isEmpty()) {
      return commandLine;
    }

    if (commandLine == null || commandLine.isEmpty()) {
      return argument;
    }

    return HashUtils.join(commandLine, " ", argument);
  }

  @Override
  public String updateUnityCommandLineArguments(String cmdLine)
  {
    // The base class runs first, so these flags follow Unity's own arguments.
    cmdLine = super.updateUnityCommandLineArguments(cmdLine);
    cmdLine = appendCommandLineArgument(cmdLine, "-platform-android-unitymain-priority -10");
    cmdLine = appendCommandLineArgument(cmdLine, "-platform-android-jobworker-priority -4");
    return cmdLine;
  }

  public void deleteKeyFromSharedPrefs( String prefsid, String key )
  {
    SharedPreferences settings = getSharedPreferences( prefsid, Context.MODE_PRIVATE );
    SharedPreferences.Editor prefsEditor = settings.edit();
    prefsEditor.remove( key );
    // commit writes synchronously; its boolean result is ignored here.
    prefsEditor.commit();
  }

  public String getAndroidDeviceId()
  {
    // Returns the ANDROID_ID value from secure settings.
    return Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /**
   * Creates and starts the manager if onCreate has not done so yet, so this works in either order.
   */
  public void getPlayStoreCountryCodeAsync(BillingClientManager.CountryCodeCallback callback) {
    if (billingClientManager == null) {
      billingClientManager = new BillingClientManager(this);
      billingClientManager.initBillingClient();
    }
    billingClientManager.getPlayStoreCountryCodeAsync(callback);
  }

  public String getStringFromSharedPrefs( String prefsid, String key )
  {
    SharedPreferences settings = getSharedPreferences( prefsid, Context.MODE_PRIVATE );
    // Returns an empty string when the key is absent.
    return settings.getString( key, "" );
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Initialize billing client for country code retrieval
    billingClientManager = new BillingClientManager(this);
    billingClientManager.initBillingClient();
  }

  public void setStringToSharedPrefs( String prefsid, String key, String value )
  {
    SharedPreferences settings = getSharedPreferences( prefsid, Context.MODE_PRIVATE );
    SharedPreferences.Editor prefsEditor = settings.edit();
    prefsEditor.putString( key, value );
    prefsEditor.commit();
  }

  public boolean sharedPrefsHasKey( String prefsid, String key )
  {
    SharedPreferences settings = getSharedPreferences( prefsid, Context.MODE_PRIVATE );
    return settings.contains( key );
  }
}
