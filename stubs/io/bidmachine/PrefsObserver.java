// Stands in for BidMachine: hears of changed preferences.
package io.bidmachine;

import android.content.SharedPreferences;

public interface PrefsObserver {
    void onPreferenceChanged(SharedPreferences preferences, String key);
}
