// Stand-in for Google Play Billing's client: a Play store with no payment set up. It connects, offers no product and
// refuses every purchase unless a test sets the static hooks; it answers on the main looper, later, like the service.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike Play Billing, no call checks that the client is connected, so none answers
 * SERVICE_DISCONNECTED, and build() asks for neither a listener nor pending-purchase support.
 * launchBillingFlow returns ITEM_UNAVAILABLE or USER_CANCELED at once as well as through the
 * listener, where Play returns OK once the flow opens. The signature is a Base64 SHA-256 digest of
 * the JSON, not an RSA signature with the app's Play key. Owned purchases and history list only
 * purchases whose product is in offeredProducts with the requested type, and no disconnection is
 * ever reported.
 */
public class BillingClient {
    // Test hooks: what the Play service answers. Like the Play account, the catalogue and purchases outlive a client.
    public static int setupResponseCode = BillingResponseCode.OK;
    public static int queryResponseCode = BillingResponseCode.OK;
    public static final List<SkuDetails> offeredProducts = new ArrayList<>();
    public static boolean paymentAccepted = false;
    public static String countryCode = null;
    static final List<Purchase> ownedPurchases = new ArrayList<>();
    static final List<Purchase> purchaseHistory = new ArrayList<>();

    public static void reset() {
        setupResponseCode = BillingResponseCode.OK;
        queryResponseCode = BillingResponseCode.OK;
        offeredProducts.clear();
        paymentAccepted = false;
        countryCode = null;
        ownedPurchases.clear();
        purchaseHistory.clear();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        handler.post(() -> {
            ready = setupResponseCode == BillingResponseCode.OK;
            listener.onBillingSetupFinished(new BillingResult(setupResponseCode, ready ? "" : "Billing is unavailable"));
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Sells an offered product only when a payment is accepted; the purchase is then owned until consumed. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result;
        final List<Purchase> purchases;
        if (!offeredProducts.contains(params.skuDetails)) {
            result = new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase");
            purchases = null;
        } else if (!paymentAccepted) {
            result = new BillingResult(BillingResponseCode.USER_CANCELED, "No payment was made");
            purchases = null;
        } else {
            Purchase purchase = sign("{}", "orderId", "GPA." + UUID.randomUUID(), "packageName", activity.getPackageName(),
                "productId", params.skuDetails.getSku(), "purchaseTime", System.currentTimeMillis(), "purchaseState", 0,
                "purchaseToken", UUID.randomUUID().toString(), "obfuscatedAccountId", params.obfuscatedAccountId, "acknowledged", false);
            ownedPurchases.add(purchase);
            purchaseHistory.add(purchase);
            result = new BillingResult(BillingResponseCode.OK, "");
            purchases = Collections.singletonList(purchase);
        }
        handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, purchases));
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = owned(params.purchaseToken);
        if (purchase != null) ownedPurchases.set(ownedPurchases.indexOf(purchase), sign(purchase.getOriginalJson(), "acknowledged", true));
        final BillingResult result = ownership(purchase);
        handler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        Purchase purchase = owned(params.purchaseToken);
        ownedPurchases.remove(purchase);
        final BillingResult result = ownership(purchase);
        handler.post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    public void queryPurchasesAsync(String type, final PurchasesResponseListener listener) {
        final List<Purchase> purchases = ofType(ownedPurchases, type);
        final BillingResult result = new BillingResult(queryResponseCode, "");
        handler.post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }

    public void queryPurchaseHistoryAsync(String type, final PurchaseHistoryResponseListener listener) {
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : ofType(purchaseHistory, type)) records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
        final BillingResult result = new BillingResult(queryResponseCode, "");
        handler.post(() -> listener.onPurchaseHistoryResponse(result, records));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : offeredProducts) {
            if (details.getType().equals(params.type) && params.skus.contains(details.getSku())) found.add(details);
        }
        final BillingResult result = new BillingResult(queryResponseCode, "");
        handler.post(() -> listener.onSkuDetailsResponse(result, found));
    }

    /** The country of the Play account; with no account set up there is none. */
    public void getBillingConfigAsync(GetBillingConfigParams params, final BillingConfigResponseListener listener) {
        final String country = countryCode;
        final BillingResult result = new BillingResult(country != null ? BillingResponseCode.OK : BillingResponseCode.ERROR, "");
        handler.post(() -> listener.onBillingConfigResponse(result, country != null ? new BillingConfig(country) : null));
    }

    private static Purchase owned(String purchaseToken) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.json.optString("purchaseToken").equals(purchaseToken)) return purchase;
        }
        return null;
    }

    private static BillingResult ownership(Purchase purchase) {
        return purchase != null ? new BillingResult(BillingResponseCode.OK, "") : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned");
    }

    private static List<Purchase> ofType(List<Purchase> purchases, String type) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : purchases) {
            for (SkuDetails details : offeredProducts) {
                if (details.getSku().equals(purchase.json.optString("productId")) && details.getType().equals(type)) found.add(purchase);
            }
        }
        return found;
    }

    /** Sets the given name/value pairs on the purchase JSON and signs it with its SHA-256 digest. */
    private static Purchase sign(String originalJson, Object... fields) {
        try {
            JSONObject json = new JSONObject(originalJson);
            for (int i = 0; i < fields.length; i += 2) json.put((String) fields[i], fields[i + 1]);
            String data = json.toString();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            return new Purchase(data, Base64.getEncoder().encodeToString(digest));
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }
}
