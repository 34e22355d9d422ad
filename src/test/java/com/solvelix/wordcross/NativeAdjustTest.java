package com.solvelix.wordcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdjustTest {

	private static AdjustEvent lastEvent() {
		return Adjust.trackedEvents.get(Adjust.trackedEvents.size() - 1);
	}

	@Test
	public void adjustTracksSessionsEventsRevenueConsentAndAttribution() {
		Robolectric.buildActivity(MonkeyGame.class).setup();
		bb_adjust.calls.clear();
		NativeAdjust.Create("app-token", true, false);
		AdjustConfig config = Adjust.config;
		assertEquals(List.of("app-token", AdjustConfig.ENVIRONMENT_SANDBOX, LogLevel.VERBOSE), List.of(config.appToken, config.environment, config.logLevel));
		assertTrue(Adjust.sessionActive);
		NativeAdjust.Suspend();
		assertFalse(Adjust.sessionActive);
		NativeAdjust.Resume();
		assertTrue(Adjust.sessionActive);

		NativeAdjust.TrackEvent("level-done");
		assertEquals("level-done", lastEvent().eventToken);
		NativeAdjust.TrackRevenue("purchase", 1.99f, "order-9");
		assertEquals(1.99, lastEvent().revenue, 1e-6);
		assertEquals("USD", lastEvent().currency);
		assertNull(lastEvent().orderId);

		NativeAdjust.RegisterUninstall("push-1");
		NativeAdjust.SetUserConsent(false);
		assertEquals("push-1", Adjust.pushToken);
		assertFalse(Adjust.measurementConsent);
		assertEquals("", NativeAdjust.GetAdjustId());

		AdjustAttribution attribution = new AdjustAttribution();
		attribution.network = "Facebook Installs";
		attribution.campaign = "spring";
		attribution.trackerName = "fb";
		Adjust.receiveAttribution(attribution);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("AttributionChanged:Facebook Installs,spring,,,fb,,"), bb_adjust.calls);
	}

	@Test
	public void productionRevenueCarriesItsOrderId() {
		Robolectric.buildActivity(MonkeyGame.class).setup();
		NativeAdjust.Create("app-token", false, false);
		NativeAdjust.TrackRevenue("purchase", 4.99f, "order-10");

		assertEquals(LogLevel.WARN, Adjust.config.logLevel);
		assertEquals("order-10", lastEvent().orderId);
	}
}
