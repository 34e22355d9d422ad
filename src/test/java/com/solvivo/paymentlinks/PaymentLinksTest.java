/*
 * Runs the payment-links library end to end through BridgeAPI, with a plain Activity as host and a
 * local PaymentLinksServer answering boot, price, order, session, log and event requests. Each
 * test first calls init, which boots against the server and waits for the initialized callback.
 * Later results come through the Purchase recorder, whose queue blocks the test until a callback
 * arrives from the library's threads. Checkout takes two steps: openCheckout asks the host to
 * start CheckoutActivity, then the test builds that activity from the recorded intent and ends it
 * with a deep link or by destroying it. Polling helpers wait for server requests and for the
 * controller to finish one checkout before the next opens.
 */
package com.solvivo.paymentlinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.IBinder;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSessionToken;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import com.solvivo.paymentlinks.checkout.CheckoutController;
import com.solvivo.paymentlinks.checkout.CheckoutServiceBinder;
import com.solvivo.paymentlinks.config.ConfigManager;
import com.solvivo.paymentlinks.plugins.ICheckoutPlugin;
import com.solvivo.paymentlinks.utils.CrashHandler;
import java.nio.file.Files;
import java.util.List;
import android.content.Intent;
import android.net.Uri;
import com.solvivo.paymentlinks.constants.SdkError;
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase;
import com.solvivo.paymentlinks.models.ConfigModel;
import com.solvivo.paymentlinks.models.OrderResponseModel;
import com.solvivo.paymentlinks.network.data.dto.response.PricePointsDTO;
import com.solvivo.paymentlinks.server.PaymentLinksServer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;

/** The payment-links jobs through BridgeAPI, as the Unity host calls them, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class PaymentLinksTest {
    /**
     * The key the local server accepts. init with any other key, such as "pk_wrong", fails with
     * code 1007.
     */
    static final String KEY = "pk_test";
    /**
     * The token sits in the path and the fragment marks a checkout URL. openCheckout turns this
     * into ".../tok-1?cot=..." with the fragment dropped. The same URL without a fragment fails
     * with 8001, and one over http fails with 4002.
     */
    static final String URL = "https://pay.checkout.test/tok-1#checkout";

    /** Records the callbacks as "name:detail" lines; they arrive on the library's IO threads. */
    static class Purchase implements ICheckoutPurchase {
        /**
         * Thread-safe, because callbacks come from library threads while the test thread waits in
         * next().
         */
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        /**
         * Hold the last price points and order so the test can inspect them after the matching
         * event is taken.
         */
        PricePointsDTO pricePoints;
        OrderResponseModel order;

        @Override public void onInitialized() { events.add("initialized"); }
        @Override public void onInitializeFailed(SdkError error) { events.add("initializeFailed:" + error.getCode()); }
        @Override public void onPricePointsSuccess(PricePointsDTO points) { pricePoints = points; events.add("pricePoints"); }
        @Override public void onPricePointsFail(SdkError error) { events.add("pricePointsFail:" + error.getCode()); }
        @Override public void onPurchaseSuccess(OrderResponseModel order) { this.order = order; events.add("purchaseSuccess"); }
        @Override public void onPurchaseFailed(SdkError error, OrderResponseModel order) { this.order = order; events.add("purchaseFailed:" + error.getCode()); }

        String next() throws InterruptedException {
            // Waits up to ten seconds. A null means no callback came, and the test fails with "no
            // callback".
            String event = events.poll(10, TimeUnit.SECONDS);
            assertNotNull("no callback", event);
            return event;
        }
    }

    PaymentLinksServer server;
    Activity host;
    Purchase purchase = new Purchase();
    BridgeAPI bridge = new BridgeAPI();

    @Before
    public void startServer() throws Exception {
        server = new PaymentLinksServer(KEY);
        // Points the library's boot request at this test's server. Each test gets a fresh server
        // and URL.
        System.setProperty("paymentlinks.bootUrl", server.bootUrl());
        // A plain Activity is enough as host. Its shadow records the activities the library asks
        // it to start.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the property so a later test cannot boot against a stopped server.
        System.clearProperty("paymentlinks.bootUrl");
    }

    void init() throws InterruptedException {
        // Customer "player-1" in the sandbox environment. The next callback must be "initialized",
        // or the test fails.
        bridge.init(host, new ConfigModel(KEY, "sandbox"), "player-1", purchase);
        assertEquals("initialized", purchase.next());
    }

    /** Opens checkout and starts the CheckoutActivity that the controller asked for. */
    ActivityController<CheckoutActivity> openCheckout(String purchaseId) {
        bridge.openCheckout(purchaseId, URL);
        // Robolectric only records started activities, so the test builds CheckoutActivity itself
        // from that exact intent.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CheckoutActivity.class, started).setup();
    }

    /** Waits until the controller has ended the checkout, which it does after the outcome's callback. */
    static void awaitCheckoutEnd() throws InterruptedException {
        // Polls at most 100 times, 50 ms apart (5 s in all), and returns quietly if checkout is
        // still active by then.
        for (int wait = 0; wait < 100 && CheckoutController.Companion.getInstance().getCheckoutActive(); wait++) Thread.sleep(50);
    }

    /** Waits for a request on path whose body holds every text given. */
    PaymentLinksServer.Request awaitRequest(String path, String... texts) throws InterruptedException {
        // Up to 100 rounds, 100 ms apart (10 s), rescanning every request on the path each round.
        // A request matches only when its body contains all the texts, so passing no texts matches
        // the first request.
        for (int wait = 0; wait < 100; wait++) {
            for (PaymentLinksServer.Request request : server.requests(path)) {
                boolean all = true;
                for (String text : texts) all &= request.body.contains(text);
                if (all) return request;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no request on " + path + " with " + List.of(texts));
    }

    @Test
    public void initBootsAndReportsTheOutcome() throws Exception {
        init();
        PaymentLinksServer.Request boot = server.requests("/mobile/v4/boot").get(0);
        // The boot carries the customer id and environment in its query, and a player GUID is
        // saved to "ac_app_prefs".
        assertTrue(boot.query, boot.query.contains("customerId=player-1"));
        assertTrue(boot.query.contains("environment=sandbox"));
        assertNotNull(RuntimeEnvironment.getApplication()
                .getSharedPreferences("ac_app_prefs", 0).getString("ac_player_guid", null));

        // Bad arguments come back through onInitializeFailed, not as exceptions: a blank customer
        // gives 2003, an unknown environment 2001, and a wrong key 1007.
        bridge.init(host, new ConfigModel(KEY, "sandbox"), " ", purchase);
        assertEquals("initializeFailed:2003", purchase.next());
        bridge.init(host, new ConfigModel(KEY, "moon"), "player-1", purchase);
        assertEquals("initializeFailed:2001", purchase.next());
        bridge.init(host, new ConfigModel("pk_wrong", "sandbox"), "player-1", purchase);
        assertEquals("initializeFailed:1007", purchase.next());
    }

    @Test
    public void getsPricePoints() throws Exception {
        init();
        bridge.getPricePoints();
        assertEquals("pricePoints", purchase.next());
        // The server offers two price points. The second is formatted "$4.99", priced in USD.
        assertEquals(2, purchase.pricePoints.getPricingPoints().size());
        assertEquals("$4.99", purchase.pricePoints.getPricingPoints().get(1).getFormattedPrice());
        assertEquals("USD", purchase.pricePoints.getPricingPointData().getCurrencyCode());
    }

    @Test
    public void opensCheckoutInBothFormsAndRefusesBadArguments() throws Exception {
        init();
        bridge.openCheckout("p1", URL);
        // The external form rewrites the URL into a query with the key as "cot", the platform and
        // the browser type. The redirect back to the app is URL-encoded in "redirectUrl".
        String url = shadowOf(host).getNextStartedActivity().getStringExtra("url_key");
        assertTrue(url, url.startsWith("https://pay.checkout.test/tok-1?cot=pk_test&platform=android&browserType=external"));
        assertTrue(url.contains("redirectUrl=acnative-wordcross%3A%2F%2Faction"));

        // The three-argument form builds the URL from a token and a base URL. The "#x" part of the
        // token is dropped.
        bridge.openCheckout("tok-2#x", "p2", "https://pay.checkout.test");
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("url_key").startsWith("https://pay.checkout.test/tok-2?cot="));

        // Refused arguments are reported through onPurchaseFailed.
        bridge.openCheckout("p3", "https://pay.checkout.test/tok-3");
        assertEquals("purchaseFailed:8001", purchase.next());
        bridge.openCheckout(" ", URL);
        assertEquals("purchaseFailed:8000", purchase.next());
        bridge.openCheckout("p4", "http://pay.checkout.test/tok-4#c");
        assertEquals("purchaseFailed:4002", purchase.next());
        // None of the three refused calls started an activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void checkoutActivityOpensTheBrowserAndTakesTheDeepLink() throws Exception {
        init();
        ActivityController<CheckoutActivity> checkout = openCheckout("p1");
        // CheckoutActivity opens the rewritten URL in an outside browser with ACTION_VIEW.
        Intent browser = shadowOf(checkout.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://pay.checkout.test/tok-1?cot="));

        // The products list is JSON, encoded to ride in the deep link's query.
        String products = Uri.encode("[{\"name\":\"Coins\",\"sku\":\"coins_100\",\"quantity\":\"100\"}]");
        checkout.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("acnative-wordcross://action?status=success&purchaseId=p1"
                + "&date=1700000000000&sessionId=tok-1&bundleName=Coins&bundleId=b1&bundleSKU=coins_100&products=" + products
                + "&totalSum=4.99&totalSumCurrency=USD&userId=player-1&userCountry=US&paymentMethodName=card&orderId=o-1")));
        // The outcome callback comes only once the activity is torn down. Order id and SKU are
        // taken from the deep link's parameters.
        checkout.pause().stop().destroy();
        assertEquals("purchaseSuccess", purchase.next());
        assertEquals("o-1", purchase.order.getOrderId());
        assertEquals("coins_100", purchase.order.getItems().get(0).getSku());

        checkout = openCheckout("p2");
        // A deep link with status "cancel" ends in failure code 3002.
        checkout.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("acnative-wordcross://action?status=cancel&purchaseId=p2"
                + "&date=1&products=%5B%5D&orderId=o-2")));
        checkout.pause().stop().destroy();
        assertEquals("purchaseFailed:3002", purchase.next());

        // A deep link that starts a fresh instance, which launched no plugin, only closes it.
        assertTrue(Robolectric.buildActivity(CheckoutActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("acnative-wordcross://action?status=success&purchaseId=p2"))).setup().get().isFinishing());
    }

    @Test
    public void validatesTheOrderWhenTheBrowserClosesWithoutADeepLink() throws Exception {
        server.validationRate = 20;
        init();
        // The server answers the order polls with these statuses in turn. Closing the browser
        // without a deep link makes the library poll until "charge_succeed", which takes three
        // requests, one per scripted status.
        server.scriptOrder("p1", "tok-1", 4.99, "charge_pending", "payment_pending", "charge_succeed");
        openCheckout("p1").pause().stop().destroy();
        assertEquals("purchaseSuccess", purchase.next());
        assertEquals(3, server.requests("/order/purchase/p1/player/player-1").size());
        assertEquals("tok-1", purchase.order.getSessionToken());

        // Waits for the previous checkout to end before opening the next one.
        awaitCheckoutEnd();
        // With no scripted order for p2, the purchase fails with 3002.
        openCheckout("p2").pause().stop().destroy();
        assertEquals("purchaseFailed:3002", purchase.next());

        awaitCheckoutEnd();
        // An order scripted only as "created" fails with 3000. The library then cancels the
        // session with the session token as Bearer authorization.
        server.scriptOrder("p3", "tok-3", 0, "created");
        openCheckout("p3").pause().stop().destroy();
        assertEquals("purchaseFailed:3000", purchase.next());
        assertTrue(server.isCancelled("p3"));
        assertEquals("Bearer tok-3", server.requests("/session/cancel").get(0).headers.get("authorization"));
    }

    @Test
    public void checkoutServiceRunsInTheForegroundWithItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        init();
        // The mode cannot be switched on without the FOREGROUND_SERVICE permission. Once it is
        // granted, the call returns true.
        assertFalse(bridge.setCheckoutServiceMode(true));
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE);
        assertTrue(bridge.setCheckoutServiceMode(true));

        // Creates the service and makes bindService hand back a binder that wraps it, so the
        // library can reach the running instance.
        ServiceController<CheckoutService> service = Robolectric.buildService(CheckoutService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CheckoutService.class), new CheckoutServiceBinder(service.get()));
        ActivityController<CheckoutActivity> checkout = openCheckout("p1");
        // The service start is posted to the main thread. After the idle, it is started and bound,
        // so its status is available.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(CheckoutService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNotNull(service.get().getServiceStatus());

        // startCommand moves the service to the foreground with notification 3000 on its own
        // channel. The text names the app label.
        service.startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("ac_checkout_service_channel_id"));
        assertEquals(3000, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("Payment in Fun Game is in process.", shadowOf(shadowOf(notifications).getNotification(3000)).getContentText());
        // Both onTimeout overloads, with and without the service-type argument, make the service
        // stop itself.
        service.get().onTimeout(1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.get().onTimeout(1, 2048);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Destroying the checkout activity stops the service.
        checkout.pause().stop().destroy();
        assertEquals(CheckoutService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Switches foreground-service mode back off.
        bridge.setCheckoutServiceMode(false);
    }

    @Test
    public void browserModeFollowsTheRegisteredPluginsAndTheBootLock() throws Exception {
        init();
        // Capabilities are true with the default external browser. After a switch to "cct" they
        // turn false, since no custom-tab provider is installed in this test.
        assertEquals(Boolean.TRUE, bridge.checkCapabilities());
        assertEquals("cct", bridge.setBrowserMode("cct"));
        assertEquals(Boolean.FALSE, bridge.checkCapabilities());
        // "webview" has no registered plugin, so the mode stays "cct". Checkout then fails with
        // 4000.
        assertEquals("cct", bridge.setBrowserMode("webview"));
        bridge.openCheckout("p1", URL);
        assertEquals("purchaseFailed:4000", purchase.next());

        // With the override in the boot config, the next init locks the browser mode. A later
        // request for "cct" is answered with "external".
        server.overrideConfig = true;
        init();
        assertEquals("external", bridge.setBrowserMode("cct"));
    }

    @Test
    public void opensCheckoutInACustomTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installs a browser package that offers a custom-tabs service and binds to a service that
        // accepts every call. That lets the library's custom-tab connection succeed.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        chrome.applicationInfo = new android.content.pm.ApplicationInfo();
        chrome.applicationInfo.packageName = chrome.packageName;
        shadowOf(app.getPackageManager()).installPackage(chrome);
        ComponentName tabs = new ComponentName(chrome.packageName, "TabsService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(tabs);
        shadowOf(app.getPackageManager()).addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        IBinder binder = new CustomTabsService() {
            @Override protected boolean warmup(long flags) { return true; }
            @Override protected boolean newSession(CustomTabsSessionToken session) { return true; }
            @Override protected boolean mayLaunchUrl(CustomTabsSessionToken s, Uri url, Bundle extras, List<Bundle> others) { return true; }
            @Override protected Bundle extraCommand(String command, Bundle args) { return null; }
            @Override protected boolean updateVisuals(CustomTabsSessionToken s, Bundle bundle) { return true; }
            @Override protected boolean requestPostMessageChannel(CustomTabsSessionToken s, Uri origin) { return true; }
            @Override protected int postMessage(CustomTabsSessionToken s, String message, Bundle extras) { return 0; }
            @Override protected boolean validateRelationship(CustomTabsSessionToken s, int relation, Uri origin, Bundle extras) { return true; }
            @Override protected boolean receiveFile(CustomTabsSessionToken s, Uri uri, int purpose, Bundle extras) { return true; }
        }.onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(chrome.packageName), tabs, binder);
        // The boot config asks for custom tabs, so checkCapabilities now answers true.
        server.browserMode = "cct";
        init();
        assertEquals(Boolean.TRUE, bridge.checkCapabilities());

        ActivityController<CheckoutActivity> checkout = openCheckout("p1");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent tab = shadowOf(checkout.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertTrue(tab.getDataString().contains("browserType=cct"));
        // The tab intent carries a custom-tabs session extra, and its URL names "cct" as the
        // browser type.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void sessionTogglesApplyToTheNextCheckout() throws Exception {
        init();
        // Each setter returns the state it just set. With debug mode on, the price-point request
        // is logged under "AC_Logger".
        assertTrue(bridge.setDebugMode(true));
        bridge.getPricePoints();
        assertEquals("pricePoints", purchase.next());
        assertTrue(ShadowLog.getLogsForTag("AC_Logger").stream().anyMatch(item -> item.msg.equals("Retrieving Price Points")));
        assertFalse(bridge.setDebugMode(false));

        assertTrue(bridge.setPortraitOrientationLock(true));
        // The portrait lock is applied to the next CheckoutActivity opened.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, openCheckout("p1").get().getRequestedOrientation());
        assertFalse(bridge.setPortraitOrientationLock(false));
        assertNotNull(bridge.getSdkVersion());
    }

    @Test
    public void aHostPluginServesItsBrowserMode() throws Exception {
        init();
        Bundle[] opened = new Bundle[1];
        ICheckoutPlugin webview = new ICheckoutPlugin() {
            @Override public boolean isCompatible(Context context) { return true; }
            @Override public String getVersion() { return "1"; }
            @Override public String getTag() { return "WebViewPlugin"; }
            @Override public String getType() { return "plugin_checkout_webview"; }
            @Override public DefaultLifecycleObserver getLifecycleObserver() { return new DefaultLifecycleObserver() { }; }
            @Override public void openCheckout(CheckoutActivity parent, Bundle params) { opened[0] = params; }
        };
        // registerPlugin returns every plugin type now registered. Once the webview type is among
        // them, setBrowserMode accepts "webview".
        assertEquals(List.of("plugin_checkout_external", "plugin_checkout_chrome_tab", "plugin_checkout_webview"), bridge.registerPlugin(webview));
        assertEquals("webview", bridge.setBrowserMode("webview"));
        openCheckout("p1");
        // The plugin receives the purchase id and URL in a Bundle. This URL has no "redirectUrl",
        // unlike the external form.
        assertEquals("p1", opened[0].getString("plugin_param_purchase_id"));
        assertFalse(opened[0].getString("plugin_param_url").contains("redirectUrl"));
    }

    @Test
    public void logsGoToTheLogUrlUpToTheBootSeverity() throws Exception {
        server.logSeverity = "info";
        init();
        // The boot's severity lets info entries through, so the initialization log is posted to
        // "/logs" with the public key in its body.
        PaymentLinksServer.Request log = awaitRequest("/logs", "\"message\":\"Initialization success\"", "\"severity\":\"info\"");
        assertTrue(log.body.contains("\"checkoutPublicKey\":\"pk_test\""));
        // Log posts carry no checkout-token header. The analytics events below do.
        assertNull(log.headers.get("x-checkout-token"));
    }

    @Test
    public void analyticsWaitForTheNetwork() throws Exception {
        init();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = ShadowNetwork.newInstance(1);
        // Drives every network callback the library registered. Its connection state reads 1 after
        // onAvailable and 2 after onLost.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) callback.onAvailable(network);
        assertEquals(1, (int) ConfigManager.INSTANCE.getNetworkObserver().getConnectionState().getValue());

        openCheckout("p1");
        // The event is matched on name, purchase, browser mode and player.
        PaymentLinksServer.Request event = awaitRequest("/events", "\"event_name\":\"checkout_opened\"", "\"purchase_id\":\"p1\"",
                "\"browser_mode\":\"external_browser\"", "\"player_id\":\"player-1\"");
        assertEquals(KEY, event.headers.get("x-checkout-token"));

        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) callback.onLost(network);
        assertEquals(2, (int) ConfigManager.INSTANCE.getNetworkObserver().getConnectionState().getValue());
    }

    @Test
    public void crashesAreKeptAndSentAfterTheNextBoot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.logSeverity = "fatal";
        init();
        CrashHandler handler = ConfigManager.INSTANCE.getCrashHandler();
        RuntimeException crash = new RuntimeException("checkout broke");
        crash.setStackTrace(new StackTraceElement[] {new StackTraceElement("com.solvivo.paymentlinks.BridgeAPI", "init", "BridgeAPI.kt", 1)});
        try {
            // The handler rethrows the crash it was given, so the catch confirms the same
            // exception comes back out.
            handler.uncaughtException(Thread.currentThread(), crash);
        } catch (RuntimeException rethrown) {
            assertEquals(crash, rethrown);
        }
        // The crash text is saved to the handler's log file first.
        assertTrue(new String(Files.readAllBytes(handler.getLogFile().toPath())).contains("checkout broke"));
        android.content.SharedPreferences unityPrefs = app.getSharedPreferences(app.getPackageName() + ".v2.playerprefs", 0);
        // A crash log stored by the Unity side sits in the player preferences next to an unrelated
        // key.
        unityPrefs.edit().putString("AC_PAYMENT_LINKS_UNITY_CRASH_LOG", "unity crash").putString("level", "12").commit();

        // The next init sends both crash reports to "/logs" and empties the log file.
        init();
        awaitRequest("/logs", "Fatal error occurred", "checkout broke", "\"severity\":\"fatal\"");
        awaitRequest("/logs", "unity crash");
        assertEquals(0, handler.getLogFile().length());
        // Waits up to 5 s for the Unity crash key to be removed, then checks that the unrelated
        // key is untouched.
        for (int i = 0; i < 100 && unityPrefs.contains("AC_PAYMENT_LINKS_UNITY_CRASH_LOG"); i++) Thread.sleep(50);
        assertEquals("12", unityPrefs.getString("level", null));
    }
}
