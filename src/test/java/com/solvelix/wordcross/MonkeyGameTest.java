package com.solvelix.wordcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonkeyGameTest {

	@After
	public void reset() {
		bb_.noDelegate = false;
		bb_.mainError = null;
	}

	private static List<String> cerberusLog() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cerberus")) messages.add(item.msg);
		return messages;
	}

	@Test
	public void startsTheGameWithTheNotificationPayload() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonkeyGame.class).putExtra("userInfo", "{\"level\":7}");
		MonkeyGame game = Robolectric.buildActivity(MonkeyGame.class, intent).setup().get();

		assertNotNull(game.findViewById(R.id.mainLayout));
		assertTrue(game.findViewById(R.id.gameView) instanceof MonkeyGame.GameView);
		assertEquals(game, BBAndroidGame.AndroidGame().GetActivity());
		assertNotNull(BBAndroidGame.AndroidGame().Delegate());
		assertEquals(List.of("activity created", "content view set", "bbInit", "bbMain", "game running"), cerberusLog());
		assertEquals("{\"level\":7}", NativeUtil.notificationUserInfo);
		assertFalse(game.isFinishing());

		game.onLowMemory();
		assertTrue(bb_engineapp.calls.contains("OnLowMemory:true"));
	}

	@Test
	public void finishesWhenTheGameSetsNoDelegate() {
		bb_.noDelegate = true;
		MonkeyGame game = Robolectric.buildActivity(MonkeyGame.class).setup().get();

		assertTrue(game.isFinishing());
	}

	@Test
	public void finishesWhenMainThrows() {
		bb_.mainError = new RuntimeException("boom");
		MonkeyGame game = Robolectric.buildActivity(MonkeyGame.class).setup().get();

		assertTrue(game.isFinishing());
		assertTrue(cerberusLog().contains("Uncaught Cerberus Exception"));
	}
}
