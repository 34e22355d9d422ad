/*
 * Runs NativeDataRequest against a local HTTP echo server inside a Robolectric activity. Each test
 * opens a request, sets one header, sends it, and polls until it stops running. It then checks the
 * status, the echoed body, the byte count and which directory a download landed in. The
 * external-storage switch is static, so teardown resets it.
 */
package com.solvelix.wordcross;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NativeDataRequestTest {
	private HttpServer server;
	private String url;
	private Activity game;

	@Before
	public void start() throws Exception {
		// The activity supplies the files, external and cache directories that the download
		// assertions inspect.
		game = Robolectric.buildActivity(MonkeyGame.class).setup().get();
		// Answers with the method, the X-Word header and the body it was sent.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			// An empty request body leaves a trailing space: a GET echoes "GET cross ", which is
			// 10 bytes.
			byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Word") + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
			// The content length is the UTF-8 byte count, not the character count, so multi-byte
			// text is framed correctly.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Port 0 lets the OS choose a free port, and the real port is read back here to build the
		// URL.
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
	}

	@After
	public void stop() {
		server.stop(0);
		// This puts the static switch back to off, so the next test does not inherit external
		// storage.
		NativeDataRequest.SetExternal(false, false);
	}

	private NativeDataRequest request(String method, String path, boolean preferExternal, String text) throws Exception {
		NativeDataRequest request = new NativeDataRequest();
		request.Open(method, url, path, preferExternal);
		request.SetHeader("X-Word", "cross");
		// A null text sends no body; otherwise the text goes out encoded under the name "utf8".
		if (text == null) request.Send(); else request.SendText(text, "utf8");
		// The loop polls every 10 ms for at most 10 seconds, and the assertion below fails if the
		// request is still running.
		for (long end = System.currentTimeMillis() + 10000; request.IsRunning() && System.currentTimeMillis() < end; ) Thread.sleep(10);
		assertFalse(request.IsRunning());
		return request;
	}

	private static String text(c_DataBuffer data) {
		byte[] bytes = new byte[data.Length()];
		// PeekByte yields an int, and the cast keeps its low 8 bits.
		for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) data.PeekByte(i);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	@Test
	public void getsAndPostsWithHeadersAndBody() throws Exception {
		NativeDataRequest get = request("GET", "", false, null);
		assertEquals(200, get.Status());
		assertEquals("GET cross ", text(get.ResponseData()));
		assertEquals(10, get.BytesReceived());

		NativeDataRequest post = request("POST", "", false, "wörd");
		assertEquals(200, post.Status());
		assertEquals("POST cross wörd", text(post.ResponseData()));
		// "POST cross wörd" is 16 bytes because ö takes two bytes in UTF-8.
		assertEquals(16, post.BytesReceived());
	}

	@Test
	public void downloadsToInternalExternalAndCacheFiles() throws Exception {
		// With a path set, the body goes to a file and ResponseData is null; preferExternal is
		// ignored while external storage is off.
		NativeDataRequest internal = request("GET", "words/list.txt", true, null);
		assertEquals(200, internal.Status());
		assertNull(internal.ResponseData());
		assertFalse(internal.External());
		File file = new File(game.getFilesDir(), "words/list.txt");
		assertArrayEquals("GET cross ".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
		// After the download finishes, no file named with a ".tmp" suffix remains beside the
		// target.
		assertFalse(new File(game.getFilesDir(), "words/list.txt.tmp").exists());

		// With external storage allowed, the preferred place is taken when it is mounted, else the other one.
		NativeDataRequest.SetExternal(true, false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(request("GET", "a.txt", true, null).External());
		assertTrue(new File(game.getExternalFilesDir(null), "a.txt").exists());
		// With the second flag on, the download is expected in the cache directory instead.
		NativeDataRequest.SetExternal(true, true);
		assertTrue(request("GET", "b.txt", true, null).External());
		assertTrue(new File(game.getCacheDir(), "b.txt").exists());
		// Once storage is unmounted, the request falls back to internal files despite
		// preferExternal.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		NativeDataRequest fallback = request("GET", "c.txt", true, null);
		assertEquals(200, fallback.Status());
		assertFalse(fallback.External());
		assertTrue(new File(game.getFilesDir(), "c.txt").exists());
	}
}
