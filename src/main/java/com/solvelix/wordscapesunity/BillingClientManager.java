package com.solvelix.wordscapesunity;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Manages Google Play Billing integration.
 *
 * This class initializes the Billing Client and retrieves the country code
 * from the Play Store billing config.
 */
public class BillingClientManager {

    private static final String TAG = "BillingClientManager";

    private static final int VALID_COUNTRY_CODE_LENGTH = 2;

    private final Context context;
    private BillingClient billingClient;
    private boolean isBillingClientReady = false;

    /**
     * Only one request is held at a time. A new call replaces an unanswered callback, and the
     * earlier callback is then never invoked.
     */
    private CountryCodeCallback pendingCallback;

    /**
     * Callback interface for country code retrieval
     */
    public interface CountryCodeCallback {
        void onResult(String countryCode);
    }

    public BillingClientManager(Context context) {
        this.context = context;
    }

    /**
     * Gets the country code from the Play Store Billing Library,
     * reconnecting the billing client first if it is not ready.
     *
     * @param callback Callback to receive the country code result
     */
    public void getPlayStoreCountryCodeAsync(CountryCodeCallback callback) {
        pendingCallback = callback;

        // The client is null when initBillingClient was not called or threw before build
        // completed. The caller then gets "".
        if (billingClient == null) {
            Log.e(TAG, "Billing client is null, cannot get country code");
            sendResult(null);
            return;
        }

        if (!isBillingClientReady) {
            Log.w(TAG, "Billing client not ready, attempting to reconnect...");

            // This one-off listener does not reconnect on disconnect. It only answers the pending
            // request.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The ready flag is set before fetching, so later requests skip
                        // reconnecting.
                        isBillingClientReady = true;
                        fetchBillingCountryCode();
                    } else {
                        Log.e(TAG, "Billing client reconnection failed: " +
                                billingResult.getResponseCode());
                        sendResult(null);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.e(TAG, "Billing service disconnected during reconnect");
                    sendResult(null);
                }
            });
        } else {
            fetchBillingCountryCode();
        }
    }

    /**
     * Initializes the Google Play Billing Client and starts its connection.
     */
    public void initBillingClient() {
        try {
            // Create a simple purchase listener (required by the builder but we don't handle purchases here)
            PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult,
                                               List<Purchase> purchases) {
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Log.d(TAG, "Purchase update received (not used): " + billingResult.getResponseCode());
                    }
                }
            };

            billingClient = BillingClient.newBuilder(context)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                            .enableOneTimeProducts()
                            .build())
                    .build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        isBillingClientReady = true;
                        Log.d(TAG, "Billing client connected successfully");
                    } else {
                        Log.e(TAG, "Billing client setup failed: " + billingResult.getResponseCode());
                        isBillingClientReady = false;
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.w(TAG, "Billing service disconnected");
                    // Every disconnect starts a new connection with this same listener. There is
                    // no retry limit.
                    isBillingClientReady = false;

                    // Attempt to reconnect
                    billingClient.startConnection(this);
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "Error initializing billing client: " + e.getMessage());
            // If the builder threw, billingClient stays null and every later request answers "".
            isBillingClientReady = false;
        }
    }

    /**
     * Checks if the billing client is ready for operations.
     *
     * @return true if the billing client is connected and ready
     */
    public boolean isBillingClientReady() {
        return isBillingClientReady;
    }

    /**
     * Fetches the country code via the Billing Config API and passes it to the pending callback.
     */
    private void fetchBillingCountryCode() {
        try {
            GetBillingConfigParams configParams = GetBillingConfigParams.newBuilder().build();

            // Query billing config from Play Store - this is where country code lives
            billingClient.getBillingConfigAsync(configParams, new BillingConfigResponseListener() {
                @Override
                public void onBillingConfigResponse(BillingResult billingResult,
                                                    BillingConfig billingConfig) {
                    // A non-OK response or a null config both end with "".
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                            billingConfig != null) {

                        String countryCode = billingConfig.getCountryCode();

                        // Validate ISO 3166-1 alpha-2 format (2 character country code)
                        if (countryCode != null && countryCode.length() == VALID_COUNTRY_CODE_LENGTH) {
                            // A valid code is upper-cased, so "us" becomes "US". Null, "" or "USA"
                            // is answered with "".
                            String result = countryCode.toUpperCase();
                            Log.d(TAG, "Billing country code retrieved: " + result);
                            sendResult(result);
                        } else {
                            Log.w(TAG, "Invalid country code from billing config: " + countryCode);
                            sendResult(null);
                        }
                    } else {
                        Log.e(TAG, "Failed to get billing config. Response code: " +
                                billingResult.getResponseCode());
                        sendResult(null);
                    }
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "Error fetching billing country code: " + e.getMessage());
            sendResult(null);
        }
    }

    /**
     * Sends the result to the pending callback and clears it.
     */
    private void sendResult(String countryCode) {
        // The callback is cleared before it is invoked. Each request is answered at most once, and
        // a request started from inside the callback is not cleared.
        CountryCodeCallback callback = pendingCallback;
        pendingCallback = null;

        if (callback != null) {
            // Callers never receive null, and every failure arrives as "".
            String safeValue = (countryCode != null) ? countryCode : "";
            Log.d(TAG, "Sending country code to callback: " +
                    (safeValue.isEmpty() ? "null/empty" : safeValue));
            callback.onResult(safeValue);
        }
    }
}
