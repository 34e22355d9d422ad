package com.solvivo.paymentlinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** The payment-links jobs through BridgeAPI, as the Unity host calls them, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class PaymentLinksTest {
    static final String KEY = "pk_test";
    static final String URL = "https://pay.checkout.test/tok-1#checkout";

    /** Records the callbacks as "name:detail" lines; they arrive on the library's IO threads. */
    static class Purchase implements ICheckoutPurchase {
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        PricePointsDTO pricePoints;
        OrderResponseModel order;

        @Override public void onInitialized() { events.add("initialized"); }
        @Override public void onInitializeFailed(SdkError error) { events.add("initializeFailed:" + error.getCode()); }
        @Override public void onPricePointsSuccess(PricePointsDTO points) { pricePoints = points; events.add("pricePoints"); }
        @Override public void onPricePointsFail(SdkError error) { events.add("pricePointsFail:" + error.getCode()); }
        @Override public void onPurchaseSuccess(OrderResponseModel order) { this.order = order; events.add("purchaseSuccess"); }
        @Override public void onPurchaseFailed(SdkError error, OrderResponseModel order) { this.order = order; events.add("purchaseFailed:" + error.getCode()); }

        String next() throws InterruptedException {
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
        System.setProperty("paymentlinks.bootUrl", server.bootUrl());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("paymentlinks.bootUrl");
    }

    void init() throws InterruptedException {
        bridge.init(host, new ConfigModel(KEY, "sandbox"), "player-1", purchase);
        assertEquals("initialized", purchase.next());
    }

    /** Opens checkout and starts the CheckoutActivity that the controller asked for. */
    ActivityController<CheckoutActivity> openCheckout(String purchaseId) {
        bridge.openCheckout(purchaseId, URL);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CheckoutActivity.class, started).setup();
    }

    @Test
    public void initBootsAndReportsTheOutcome() throws Exception {
        init();
        PaymentLinksServer.Request boot = server.requests("/mobile/v4/boot").get(0);
        assertTrue(boot.query, boot.query.contains("customerId=player-1"));
        assertTrue(boot.query.contains("environment=sandbox"));
        assertNotNull(RuntimeEnvironment.getApplication()
                .getSharedPreferences("ac_app_prefs", 0).getString("ac_player_guid", null));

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
        assertEquals(2, purchase.pricePoints.getPricingPoints().size());
        assertEquals("$4.99", purchase.pricePoints.getPricingPoints().get(1).getFormattedPrice());
        assertEquals("USD", purchase.pricePoints.getPricingPointData().getCurrencyCode());
    }

    @Test
    public void opensCheckoutInBothFormsAndRefusesBadArguments() throws Exception {
        init();
        bridge.openCheckout("p1", URL);
        String url = shadowOf(host).getNextStartedActivity().getStringExtra("url_key");
        assertTrue(url, url.startsWith("https://pay.checkout.test/tok-1?cot=pk_test&platform=android&browserType=external"));
        assertTrue(url.contains("redirectUrl=acnative-wordcross%3A%2F%2Faction"));

        bridge.openCheckout("tok-2#x", "p2", "https://pay.checkout.test");
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("url_key").startsWith("https://pay.checkout.test/tok-2?cot="));

        bridge.openCheckout("p3", "https://pay.checkout.test/tok-3");
        assertEquals("purchaseFailed:8001", purchase.next());
        bridge.openCheckout(" ", URL);
        assertEquals("purchaseFailed:8000", purchase.next());
        bridge.openCheckout("p4", "http://pay.checkout.test/tok-4#c");
        assertEquals("purchaseFailed:4002", purchase.next());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void checkoutActivityOpensTheBrowserAndTakesTheDeepLink() throws Exception {
        init();
        ActivityController<CheckoutActivity> checkout = openCheckout("p1");
        Intent browser = shadowOf(checkout.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://pay.checkout.test/tok-1?cot="));

        String products = Uri.encode("[{\"name\":\"Coins\",\"sku\":\"coins_100\",\"quantity\":\"100\"}]");
        checkout.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("acnative-wordcross://action?status=success&purchaseId=p1"
                + "&date=1700000000000&sessionId=tok-1&bundleName=Coins&bundleId=b1&bundleSKU=coins_100&products=" + products
                + "&totalSum=4.99&totalSumCurrency=USD&userId=player-1&userCountry=US&paymentMethodName=card&orderId=o-1")));
        checkout.pause().stop().destroy();
        assertEquals("purchaseSuccess", purchase.next());
        assertEquals("o-1", purchase.order.getOrderId());
        assertEquals("coins_100", purchase.order.getItems().get(0).getSku());

        checkout = openCheckout("p2");
        checkout.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("acnative-wordcross://action?status=cancel&purchaseId=p2"
                + "&date=1&products=%5B%5D&orderId=o-2")));
        checkout.pause().stop().destroy();
        assertEquals("purchaseFailed:3002", purchase.next());
    }

    @Test
    public void validatesTheOrderWhenTheBrowserClosesWithoutADeepLink() throws Exception {
        server.validationRate = 20;
        init();
        server.scriptOrder("p1", "tok-1", 4.99, "charge_pending", "payment_pending", "charge_succeed");
        openCheckout("p1").pause().stop().destroy();
        assertEquals("purchaseSuccess", purchase.next());
        assertEquals(3, server.requests("/order/purchase/p1/player/player-1").size());
        assertEquals("tok-1", purchase.order.getSessionToken());

        openCheckout("p2").pause().stop().destroy();
        assertEquals("purchaseFailed:3002", purchase.next());

        server.scriptOrder("p3", "tok-3", 0, "created");
        openCheckout("p3").pause().stop().destroy();
        assertEquals("purchaseFailed:3000", purchase.next());
        assertTrue(server.isCancelled("p3"));
        assertEquals("Bearer tok-3", server.requests("/session/cancel").get(0).headers.get("authorization"));
    }
}
