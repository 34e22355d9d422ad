/*
 * Produces a device identifier string by trying several sources in order. OnCreate syncs the
 * OpenUDID manager with the activity so GetDeviceID can use its value first. If that is empty or
 * unavailable, GetDeviceID tries the telephony device id, then the build serial on SDK 9 and
 * later, then the secure Android id, accepting each only if isUDIDValid passes. If none passes, it
 * returns an empty string.
 */
package com.solvelix.wordcross;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solvelix.engine.OpenUDID.OpenUDID_manager;

class NativeDeviceID {
    public static void OnCreate() {
        Activity activity = BBAndroidGame.AndroidGame().GetActivity();
        OpenUDID_manager.sync(activity);
    }

    public static void OnDestroy() {
    }

    /**
     * Rejects null, empty and a small set of fixed placeholder strings.
     */
    private static boolean isUDIDValid( String result ) {
        if( result==null ) {
            return false;
        }
        return result.length()!=0 && !result.equals("000000000000000") && !result.equals("0") && !result.equals("unknown");
    }

    public static String GetDeviceID() {
        boolean valid = false;
        String result = "";
        try {
            if (OpenUDID_manager.isInitialized()) result = OpenUDID_manager.getOpenUDID();
        } catch (Exception e) {
            result = "";
        }
        // Only a non-empty OpenUDID value skips the fallbacks, and it is returned without passing
        // through isUDIDValid.
        if(result.length()==0) {
            try {
                Activity activity = BBAndroidGame.AndroidGame().GetActivity();
                TelephonyManager tm = (TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                result = tm.getDeviceId();
                valid = isUDIDValid(result);
                // The build serial is consulted only from API level 9, as parsed from the SDK
                // string.
                if( !valid && Integer.parseInt(Build.VERSION.SDK)>=9) {
                    result = Build.SERIAL;
                    valid = isUDIDValid(result);
                }
            } catch (Exception e) {
            }
            // Also reached when the telephony lookup threw, since valid stays false.
            if( !valid ) {
                try {
                    Activity activity = BBAndroidGame.AndroidGame().GetActivity();
                    ContentResolver cr = activity.getApplicationContext().getContentResolver();
                    result = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
                } catch( Exception e ) {
                }
                valid = isUDIDValid(result);
            }
            if( !valid ) {
                result="";
            }
        }
        return result;
    }
}
