/*
 * Runs a loopback HTTP server that serves one small payload with a ten-minute Cache-Control
 * lifetime. It checks that the downloader's first load comes from the network, that a second load
 * under the offline policy is answered from its disk cache without another request, and that a 404
 * surfaces as a ResponseException. The server's request counter is the shared state that proves
 * the cache hit.
 */
package com.squareup.picasso;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class OkHttpDownloaderTest {

    /**
     * Each response body is compared to this byte for byte, and its length is the expected content
     * length.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    /**
     * Counts only hits on /ad.png, so the offline load must leave it at exactly 1.
     */
    private final AtomicInteger imageRequests = new AtomicInteger();
    private HttpServer server;
    private String base;

    @Before
    public void startImageServer() throws Exception {
        // Port 0 lets the system pick a free port, so base has to be built from the bound port
        // after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/ad.png")) {
                imageRequests.incrementAndGet();
                // A max-age of 600 seconds makes the response cacheable, which is what allows the
                // later offline load to be answered from disk.
                exchange.getResponseHeaders().add("Cache-Control", "max-age=600");
                exchange.sendResponseHeaders(200, IMAGE.length);
                exchange.getResponseBody().write(IMAGE);
            } else {
                // A length of -1 sends the 404 with no body at all.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopImageServer() {
        server.stop(0);
    }

    @Test
    public void downloadsThenServesOfflineFromItsDiskCache() throws Exception {
        OkHttpDownloader downloader = new OkHttpDownloader(RuntimeEnvironment.getApplication());

        Downloader.Response fresh = downloader.load(Uri.parse(base + "/ad.png"), 0);
        assertArrayEquals(IMAGE, fresh.getInputStream().readAllBytes());
        assertFalse(fresh.cached);
        assertEquals(IMAGE.length, fresh.getContentLength());

        // Passing the OFFLINE policy's index as the flag asks for a cache-only load, so this must
        // succeed without touching the server.
        Downloader.Response offline = downloader.load(Uri.parse(base + "/ad.png"), NetworkPolicy.OFFLINE.index);
        assertArrayEquals(IMAGE, offline.getInputStream().readAllBytes());
        assertTrue(offline.cached);
        assertEquals(1, imageRequests.get());

        try {
            downloader.load(Uri.parse(base + "/gone.png"), 0);
            fail("a 404 is no image");
        } catch (Downloader.ResponseException notFound) {
            assertEquals(404, notFound.responseCode);
            // The message joins the status code and the reason phrase.
            assertEquals("404 Not Found", notFound.getMessage());
        }
        downloader.shutdown();
    }
}
