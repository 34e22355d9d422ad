/*
 * Robolectric tests for NativeNodeManager, which places Android views (labels, buttons, text
 * inputs, clips, images and web pages) over the game and reports user actions as JSON events
 * drained through GetNextEvent. Each Create call returns an int id, which the Update, Destroy and
 * focus calls and GetNode all take. The manager keeps static state (the fixedLayout container, the
 * node store and the event queue), so the setup clears it before building the activity. Tests that
 * check positions first let layout happen through layOut.
 */
package com.solvelix.wordcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeNodeManagerTest {

	@Before
	public void startGame() {
		// The container, node store and event queue are static and outlive each test, so they are
		// emptied before the activity is built.
		NativeNodeManager.fixedLayout = null;
		NativeNodeManager.nodes.clear();
		NativeNodeManager.events.clear();
		Robolectric.buildActivity(MonkeyGame.class).setup();
	}

	private static List<String> events() {
		List<String> events = new ArrayList<>();
		for (String event = NativeNodeManager.GetNextEvent(); !event.isEmpty(); event = NativeNodeManager.GetNextEvent()) events.add(event);
		return events;
	}

	private static void layOut() {
		// Advancing the main looper by 100 ms lets the posted layout run, after which view
		// positions and sizes can be read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void labelNodesShowUpdateAndGo() {
		// The colour is given without alpha and is expected back fully opaque, so 0x00ff00 becomes
		// 0xff00ff00.
		int label = NativeNodeManager.CreateNativeLabelNode(10, 20, 200, 50, "Hello", "", 24, 0x00ff00, 0, 1, false, true, 1, 0, "", true);
		// The button node is not expected to add a view to fixedLayout, which ends up holding only
		// the label.
		int button = NativeNodeManager.CreateNativeButtonNode(0, 0, 80, 40, true, true, 0);
		layOut();

		TextView view = NativeNodeManager.GetNode(label).textView;
		assertSame(NativeNodeManager.fixedLayout, view.getParent());
		assertEquals(android.R.id.content, ((android.view.View) NativeNodeManager.fixedLayout.getParent()).getId());
		assertEquals("Hello", view.getText().toString());
		assertEquals(0xff00ff00, view.getCurrentTextColor());
		assertEquals(10, view.getLeft());
		assertEquals(20, view.getTop());
		// The laid-out width comes out one pixel short of the 200 requested.
		assertEquals(199, view.getWidth());
		assertEquals(1, NativeNodeManager.fixedLayout.getChildCount());

		// The game passes its strings as new objects; an empty font name loads no font.
		NativeNodeManager.UpdateNativeLabelNode(label, 40, 20, 200, 50, new String("Bye"), new String(""), 24, 0x00ff00, 0, 1, false, true, 1, 0, "");
		layOut();
		assertEquals("Bye", view.getText().toString());
		assertEquals(40, view.getLeft());

		// Destroying a node removes its view from fixedLayout and its id from the store, so
		// GetNode then gives null.
		NativeNodeManager.DestroyNativeNode(label);
		NativeNodeManager.DestroyNativeNode(button);
		assertEquals(0, NativeNodeManager.fixedLayout.getChildCount());
		assertNull(NativeNodeManager.GetNode(label));
		assertNull(NativeNodeManager.GetNode(button));
	}

	@Test
	public void inputNodesReportEditsEnterBackFocusAndBlur() {
		int id = NativeNodeManager.CreateNativeInputNode(0, 0, 300, 60, "abc", "", 20, 0xffffff, 0, false, false, false, true, 1, 0);
		EditText input = NativeNodeManager.GetNode(id).editText;
		assertEquals("abc", input.getText().toString());
		// The game's own text is not reported back to it.
		NativeNodeManager.UpdateNativeInputNode(id, 0, 0, 300, 60, new String("xyz"), "", 20, 0xffffff, 0, false, false, false, true, 1, true, 0, -1, false);
		assertEquals("xyz", input.getText().toString());
		assertEquals(List.of(), events());

		// From here the text changes come from the view itself, as a user's would, so they are
		// reported. This text, with its quotes escaped, is expected in each event that carries
		// text.
		input.setText("say \"hi\"");
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		input.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		NativeNodeManager.SetFocus(id);
		assertTrue(input.hasFocus());
		// Releasing focus disables the input, and it is expected to be enabled again within 250
		// ms.
		NativeNodeManager.ReleaseFocus(id);
		assertFalse(input.isEnabled());

		// The events follow call order: 2 for the edit, 3 for the done action, 4 for back with
		// empty text, 1 for focus and 5 for the release.
		String t = ",\"t\":\"say \\\"hi\\\"\"}";
		assertEquals(List.of("{\"n\":" + id + ",\"e\":2" + t, "{\"n\":" + id + ",\"e\":3" + t, "{\"n\":" + id + ",\"e\":4,\"t\":\"\"}",
				"{\"n\":" + id + ",\"e\":1" + t, "{\"n\":" + id + ",\"e\":5" + t), events());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		assertTrue(input.isEnabled());
	}

	@Test
	public void clipNodesHoldImageAndHtmlNodes() {
		int clip = NativeNodeManager.CreateNativeClipNode(100, 100, 200, 200);
		// Children of a clip node are placed relative to it. The image asked for at 110,120 inside
		// the clip at 100,100 ends up at 10,20.
		int image = NativeNodeManager.CreateNativeImageNode(110, 120, 50, 40, "node.png", true, 1, clip);
		int html = NativeNodeManager.CreateNativeHtmlNode(100, 100, 200, 100, "", "<b>Hi</b>", 12, true, 1, clip);
		layOut();

		LinearLayout clipView = NativeNodeManager.GetNode(clip).clipView;
		ImageView imageView = NativeNodeManager.GetNode(image).imageView;
		assertSame(clipView, imageView.getParent());
		assertNotNull(imageView.getDrawable());
		assertEquals(10, imageView.getLeft());
		assertEquals(20, imageView.getTop());

		WebView webView = NativeNodeManager.GetNode(html).webView;
		assertSame(clipView, webView.getParent());
		// Inline HTML is loaded with the app's asset folder as its base URL, so relative links
		// inside it resolve against that folder.
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
		assertEquals("<b>Hi</b>", page.data);
		assertEquals("file:///android_asset/cerberus/", page.baseUrl);
		// Moving the page with the same content does not load it again.
		NativeNodeManager.UpdateNativeHtmlNode(html, 100, 110, 200, 100, new String(""), new String("<b>Hi</b>"), 12, true, 1, clip, false);
		assertSame(page, shadowOf(webView).getLastLoadDataWithBaseURL());
		// A page name with empty content loads that page from the same asset folder instead of
		// inline HTML.
		NativeNodeManager.UpdateNativeHtmlNode(html, 100, 110, 200, 100, "help.html", "", 12, true, 1, clip, false);
		assertEquals("file:///android_asset/cerberus/help.html", shadowOf(webView).getLastLoadedUrl());
		// Back in the web view is reported as event 4 with empty text, the same as back in an
		// input.
		webView.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(List.of("{\"n\":" + html + ",\"e\":4,\"t\":\"\"}"), events());

		// Destroying the clip also removes the image and web view placed inside it.
		NativeNodeManager.DestroyNativeNode(clip);
		assertEquals(0, NativeNodeManager.fixedLayout.getChildCount());
	}

	@Test
	public void measuresText() {
		String text = "one two three four five six seven";
		// Longer text at the same size and width measures wider.
		assertTrue(NativeNodeManager.CalcTextWidth("one two", "", 20, 1000, 0, false) < NativeNodeManager.CalcTextWidth(text, "", 20, 1000, 0, false));
		assertTrue(NativeNodeManager.CalcTextHeight(text, "", 20, 1000, 0, true) > 0);
		// CalcTextHeight2 gives the laid-out height, capped by a non-zero height.
		float content = NativeNodeManager.CalcNativeTextHeight2(60, text, "", 20, true);
		assertTrue(content > 0);
		assertEquals(content, NativeNodeManager.CalcTextHeight2(text, "", 20, 60, 0, true), 0);
		assertEquals(content / 2, NativeNodeManager.CalcTextHeight2(text, "", 20, 60, content / 2, true), 0);
	}
}
