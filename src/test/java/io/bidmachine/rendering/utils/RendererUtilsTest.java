/*
 * Tests the renderer's redirect following and URL launching against a local RecordingServer.
 * HttpRedirectClient follows a /click, /store, /app chain hop by hop to a final 200. Dispatching a
 * null URL makes it deliver the loader's stored error to the HTML ad form from a background
 * dispatcher. IntentLauncher opens an https URL as an ACTION_VIEW activity after work on its
 * executor and the main looper, and reports INVALID_URI for a URI with no scheme.
 */
package io.bidmachine.rendering.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.moloco.sdk.internal.error.crash.data.network.b;

import io.bidmachine.ads.networks.gam_dynamic.GamDynamicData;
import io.bidmachine.nativead.e;
import io.bidmachine.nativead.utils.TaskDispatcher;
import io.bidmachine.util.LaunchResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import testserver.RecordingServer;

/** The renderer's redirect following and URL launching. */
@RunWith(RobolectricTestRunner.class)
public class RendererUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private RecordingServer server;

    @Before
    public void startServer() throws Exception {
        server = new RecordingServer();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void followsRedirectsByHandAndReportsAMissingResultAsAnError() throws Exception {
        // Two chained redirects mean a final 200 proves that both hops were followed, and each hop
        // is recorded in server.requests.
        server.redirect("/click", server.url("/store")).redirect("/store", server.url("/app"));
        WebView webView = new WebView(app);
        io.bidmachine.rendering.internal.adform.html.b html = new io.bidmachine.rendering.internal.adform.html.b(webView);
        // The loader's scope runs on the default dispatcher, so its result arrives off the test
        // thread.
        b loader = new b(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), null, new e(html, 3), null);
        // This exact object must later reach html.error, and it is checked by identity.
        loader.f_2 = new GamDynamicData("no creative", 3);
        HttpRedirectClient client = new HttpRedirectClient(server.url("/click"), new HashMap<>(Map.of("User-Agent", "bm-test")),
                new HashMap<>(), new TaskDispatcher(1), loader);

        HttpURLConnection connection = client.openConnection(client.url);
        assertEquals(200, connection.getResponseCode());
        assertEquals(List.of("GET /click", "GET /store", "GET /app"), server.requests);

        // A null URL gives the client nothing to load, so the loader's stored error goes to html
        // instead.
        client.dispatchUrl(null);
        // Polls every 20 ms for up to 5 seconds, because the error is delivered on another thread.
        for (int waited = 0; html.error == null && waited < 5000; waited += 20) Thread.sleep(20);
        assertSame(loader.f_2, html.error);
    }

    @Test
    public void opensWebUrlsAndRefusesUrisWithoutAScheme() throws Exception {
        CompletableFuture<LaunchResult> web = new CompletableFuture<>();
        IntentLauncher.launchUrl(app, "https://advertiser.example/product", web::complete);
        ((java.util.concurrent.ExecutorService) IntentLauncher.executorHolder.c).submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();

        CompletableFuture<LaunchResult> invalid = new CompletableFuture<>();
        // "advertiser" has no scheme, so this launch is expected to report INVALID_URI instead of
        // starting an activity.
        IntentLauncher.launch(app, Uri.parse("advertiser"), invalid::complete);
        shadowOf(Looper.getMainLooper()).idle();

        // Both results are read with getNow because their callbacks must already have run by this
        // point.
        assertEquals(LaunchResult.SUCCESS, web.getNow(null));
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://advertiser.example/product", opened.getDataString());
        assertEquals(LaunchResult.INVALID_URI, invalid.getNow(null));
    }
}
