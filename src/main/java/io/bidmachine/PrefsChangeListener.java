/*
 * Adapts the platform shared-preference change callback to a PrefsObserver, forwarding each change
 * with the same preferences object and key.
 */
package io.bidmachine;

import android.content.SharedPreferences;

/**
 * Local prefs listener
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final PrefsObserver delegate;

    public PrefsChangeListener(PrefsObserver delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        delegate.onPreferenceChanged(sharedPreferences, key);
    }
}
