/*
 * Checks static bridge methods that wrap file, network, thread, camera-intent and package-manager
 * calls for an SDK package. While the package is absent from the DexBridge disabled-SDKs system
 * property, each bridge behaves like the call it wraps. Once a test names the package there, file
 * and network calls fail or report nothing, capture intents and the installed-package list are
 * dropped, and threads still run but are counted. The property is process-wide, so the after-hook
 * clears it to keep tests independent.
 */
package com.safedk.android.internal.partials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.safedk.android.internal.DexBridge;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** One bridge of each of the five SafeDK partial patterns, with its SDK enabled and then disabled. */
@RunWith(RobolectricTestRunner.class)
public class PartialBridgesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void enableEverySdk() {
        System.clearProperty(DexBridge.DISABLED_SDKS_PROPERTY);
    }

    private static void disable(String sdk) {
        // Setting the property replaces its value, so only the one named package is off at a time.
        System.setProperty(DexBridge.DISABLED_SDKS_PROPERTY, sdk);
    }

    @Test
    public void fileCallsPassThroughUntilFilesAreOff() throws Exception {
        File file = new File(folder.getRoot(), "creative.html");
        // The write also goes through a bridge, so the three bytes measured below show the
        // returned stream is real.
        try (FileOutputStream out = NativeXFilesBridge.fileOutputStreamCtor(file)) {
            NativeXFilesBridge.fileOutputStreamWrite(out, "<b>".getBytes());
        }
        assertTrue(NativeXFilesBridge.fileExists(file));
        assertEquals(3, NativeXFilesBridge.fileLength(file));
        assertEquals(file.getPath(), NativeXFilesBridge.fileGetPath(file));

        disable("com.nativex");
        assertFalse(NativeXFilesBridge.fileExists(file));
        // Once disabled, the path comes back empty, existence and deletion report false, and
        // opening or creating a file throws.
        assertEquals("", NativeXFilesBridge.fileGetPath(file));
        assertFalse(NativeXFilesBridge.fileDelete(file));
        assertThrows(FileNotFoundException.class, () -> NativeXFilesBridge.fileInputStreamCtor(file));
        assertThrows(IOException.class, () -> NativeXFilesBridge.fileCreateNewFile(new File(folder.getRoot(), "new")));
        // A direct check that bypasses the bridge shows the disabled delete left the file in
        // place.
        assertTrue(file.exists());
    }

    @Test
    public void requestsAreMonitoredUnderTheirUrlUntilTheNetworkIsOff() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", exchange -> {
            // Content length 2 matches the two bytes of ok.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        try {
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/ad");
            try (InputStream in = UserVoiceNetworkBridge.urlOpenStream(url)) {
                assertEquals('o', in.read());
            }
            Response response = (Response) UserVoiceNetworkBridge.okhttpCallExecute(
                    new OkHttpClient().newCall(new Request.Builder().url(url).build()));
            assertEquals("ok", response.body().string());
            // The log may already hold other requests, so only its last two entries, one per call
            // above, are checked for the package and URL.
            List<String> requests = NetworkBridge.getRequests();
            for (String request : requests.subList(requests.size() - 2, requests.size())) {
                assertTrue(request, request.startsWith("request com.uservoice.uservoicesdk " + url + " "));
            }

            disable("com.uservoice.uservoicesdk");
            assertThrows(IOException.class, () -> UserVoiceNetworkBridge.urlOpenStream(url));
            assertThrows(IOException.class, () -> UserVoiceNetworkBridge.okhttpCallExecute(new OkHttpClient().newCall(new Request.Builder().url(url).build())));
            // Blocked calls throw IOException and add no entry to the request log.
            assertEquals(requests.size(), NetworkBridge.getRequests().size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void threadsAndTasksAreReportedAndAlwaysRun() throws Exception {
        disable("com.nativex");
        // The count is static and may already hold reports from other tests, so the check below is
        // relative to this baseline.
        int reported = ThreadBridge.getReportCount("com.nativex");
        CountDownLatch ran = new CountDownLatch(2);
        NativeXThreadBridge.threadStart(new Thread(ran::countDown));
        // Runnable::run as the executor runs the task at once on the calling thread, while the
        // Thread runs its task separately; the latch waits for both.
        NativeXThreadBridge.executorExecute(Runnable::run, ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // Even with the package disabled both tasks run, and each adds one report.
        assertEquals(reported + 2, ThreadBridge.getReportCount("com.nativex"));
    }

    @Test
    public void cameraIntentsAreDroppedOnlyWhileTheCameraIsOff() {
        Application app = RuntimeEnvironment.getApplication();
        // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NativeXCameraBridge.activityStartActivity(app, capture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app).getNextStartedActivity().getAction());

        disable("com.nativex");
        NativeXCameraBridge.activityStartActivity(app, capture);
        // getNextStartedActivity consumes each recorded intent, so null here means the disabled
        // capture intent never started.
        assertNull(shadowOf(app).getNextStartedActivity());
        NativeXCameraBridge.activityStartActivity(app, page);
        // Only the capture intent is dropped; the view intent still starts.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void installedPackagesAreHiddenWhilePackagesAreOff() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(packageManager).installPackage(game);
        assertTrue(NativeXPackagemanagerBridge.packageManagerGetInstalledPackages(packageManager, 0).stream()
                .anyMatch(info -> info.packageName.equals("com.example.game")));

        disable("com.nativex");
        assertTrue(NativeXPackagemanagerBridge.packageManagerGetInstalledPackages(packageManager, 0).isEmpty());
    }
}
