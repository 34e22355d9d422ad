/*
 * Checks three SDK helpers. Hardware info is saved to shared preferences under a key suffixed with
 * the device model and is seen by a change listener. AdFailureNotifier routes an AdException to
 * the show-failed or load-failed callback depending on its int argument. StringSupplier reports a
 * player release timeout to the player listener as error 1003. Callbacks append to the shared
 * heard list in call order.
 */
package io.bidmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;


import io.bidmachine.media3.common.j0;
import io.bidmachine.media3.common.k0;
import io.bidmachine.media3.exoplayer.m;
import io.bidmachine.utils.AdException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BidMachineCoreTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();

    @Test
    public void hardwareInfoIsKeptPerDeviceModelAndChangesAreObserved() {
        // The listener registered on these preferences hears the key written by saveHwInfo, which
        // shows that both use the same preference file.
        SharedPreferences preferences = com.moloco.sdk.internal.publisher.k0.a(app);
        PrefsChangeListener listener = new PrefsChangeListener((prefs, key) -> heard.add(key));
        preferences.registerOnSharedPreferenceChangeListener(listener);

        HwInfoPrefs.saveHwInfo(app, "gpu", "adreno");

        assertEquals("adreno", HwInfoPrefs.getHwInfo(app, "gpu"));
        assertNull(HwInfoPrefs.getHwInfo(app, "cpu"));
        // The stored key is "hw_info_" plus the name plus deviceModelKey. "cpu" was never saved,
        // so it reads back as null.
        assertEquals(List.of("hw_info_gpu" + HwInfoPrefs.deviceModelKey), heard);
    }

    @Test
    public void failuresReachTheAdListenerAsShowOrLoadFailures() {
        AdWrapper.Ad ad = new AdWrapper.Ad();
        ad.listener = new AdListener() {
            public void onAdShowFailed(AdWrapper.Ad failed, AdException error) { heard.add("show " + error.errorCode); }
            public void onAdLoadFailed(AdWrapper.Ad failed, AdException error) { heard.add("load " + error.errorCode); }
        };
        AdException expired = new AdException(107, "expired", null);

        // With the same error, argument 0 reaches onAdShowFailed and argument 1 reaches
        // onAdLoadFailed, giving "show 107" and then "load 107".
        new AdFailureNotifier(new AdWrapper(ad), expired, 0).run();
        new AdFailureNotifier(new AdWrapper(ad), expired, 1).run();

        assertEquals(List.of("show 107", "load 107"), heard);
    }

    @Test
    public void aPlayerReleaseTimeoutReachesThePlayerListenerAsError1003() {
        List<m> errors = new ArrayList<>();
        k0 player = new k0() {
            public void o(j0 events) { }
            public void l(m error) { errors.add(error); }
        };

        // With argument 0, this calls l on the player exactly once, with a 1003 error whose cause
        // carries the timeout message.
        new StringSupplier(0).invoke(player);

        assertEquals(1003, errors.get(0).errorCode);
        assertEquals("Player release timed out.", errors.get(0).getCause().getMessage());
    }
}
