/*
 * Connects the game to the Play Billing library through static state that the game polls. Create
 * builds the BillingClient with one NativeStore object as every listener and, once setup succeeds,
 * asks for product details, current purchases and subscription history. Purchases from those
 * queries or from onPurchasesUpdated are parsed into Transaction objects and queued in
 * pendingTransactions. The game works through the queue one entry at a time: GetTransactionId
 * promotes the head to pendingTransaction, the other GetTransaction getters read it, and
 * FinishTransaction applies it to its product, consumes or acknowledges it, and removes it. The
 * result fields hold -1 while an operation is in progress, 0 on success and 1 on failure or when
 * idle, and GiveProduct runs a separate dialog-driven path that takes precedence over queued
 * transactions.
 */
package com.solvelix.wordcross;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The object only receives billing callbacks and all state is static, so there is one store per
 * process, and products must be set by Create before any purchase can be matched to a product.
 */
class NativeStore extends ActivityDelegate
    implements PurchasesUpdatedListener, ConsumeResponseListener, AcknowledgePurchaseResponseListener, PurchasesResponseListener, PurchaseHistoryResponseListener{
	static String analyticsId = "";
    
    /**
     * Starting at 1 means a poll made before the first request reads as not pending.
     */
    static int buyProductResult = 1;
    public static int createResult = 1;
    static int getOwnedProductsResult = 1;
    static int giveProductResult = 1;
    static int queryProductsResult = 1;
    
    /**
     * Holds only transactions that passed IsValid. Entries are appended without checking for an
     * existing entry with the same token, so a purchase reported by several queries is queued once
     * per report.
     */
    static ArrayList<Transaction> pendingTransactions = new ArrayList<Transaction>();
    /**
     * Set from the head of the queue by GetTransactionId and cleared by FinishTransaction. It is
     * the same object that sits in the list, so the remove in FinishTransaction finds it by
     * identity.
     */
    static Transaction pendingTransaction = null;
    /**
     * Set by the BUY button in GiveProduct's dialog. While it is non-null, every getter,
     * Transactions and FinishTransaction use it instead of pendingTransaction.
     */
    static NativeStoreProduct pendingGiveProduct = null;
    
    static BillingClient billingClient;
    
    /**
     * Separate listeners for the in-app and subscription detail queries; IsProductQueryComplete
     * needs both to be complete.
     */
    static NativeSkuDetailsResponseListener inappListener = new NativeSkuDetailsResponseListener();
    static NativeSkuDetailsResponseListener subsListener = new NativeSkuDetailsResponseListener();
    
    static NativeStoreProduct[] products;
    
	static NativeStore instance;
    
    /**
     * Parsed view of one purchase's JSON plus its signature. The raw strings are kept so that
     * Receipt can rebuild them.
     */
    static class Transaction
    {
        String purchaseData = "";
        String dataSignature = "";
        String productId = "";
        String purchaseToken = "";
        String orderId = "";
        long purchaseTime = 0;
        /**
         * Stays 0 when the JSON has no purchaseState key.
         */
        int purchaseState;
        NativeStoreProduct product = null;
        boolean historical = false;
        boolean isFreeTrial = false;
        boolean isFreeTrialRun = true;
        boolean isAcknowledged = false;
        
        /**
         * Null arguments become empty strings. A JSONException is swallowed and leaves the
         * remaining fields at their defaults, so malformed JSON yields a transaction that IsValid
         * rejects.
         */
        public Transaction(String purchaseData, String dataSignature, boolean historical){
            if (purchaseData != null){
                this.purchaseData = purchaseData;
            }
            if (dataSignature != null){
                this.dataSignature = dataSignature;
            }
            
			NativeLogger.Log("NativeStore", "purchaseData = " + purchaseData);
            if (!this.purchaseData.isEmpty()){
                try {
                    this.historical = historical;
                    JSONObject o = new JSONObject(this.purchaseData);
                    // The isNull check stops a JSON null from being read as the text "null".
                    if (o.has("purchaseToken") && !o.isNull("purchaseToken")){
                        this.purchaseToken = o.getString("purchaseToken");
                    }
                    if (o.has("orderId") && !o.isNull("orderId")){
                        this.orderId = o.getString("orderId");
                    }
                    if (o.has("productId") && !o.isNull("productId")){
                        this.productId = o.getString("productId");
                    }
                    if (o.has("purchaseTime")){
                        this.purchaseTime = o.getLong("purchaseTime");
                    }
                    if (o.has("acknowledged")){
                        this.isAcknowledged = o.getBoolean("acknowledged");
                    }
                    if (o.has("purchaseState")){
                        this.purchaseState = (int)o.getLong("purchaseState");
                    }
                    if (!this.productId.isEmpty()){
                        // The product is resolved against the current products array when the
                        // transaction is built. A productId that is missing from that array leaves
                        // product null.
                        this.product = FindProduct(this.productId);
                    }
                }
                catch (JSONException e){
                }
            }
        }

        public int GetPurchaseState(){
            return this.purchaseState;
        }

        public boolean IsAcknowledged(){
            return this.isAcknowledged;
        }

        public boolean IsFreeTrial(){
            return this.isFreeTrial;
        }

        public boolean IsFreeTrialRun(){
            return this.isFreeTrialRun;
        }

        public boolean IsHistorical(){
            return this.historical;
        }

        /**
         * orderId is not required, so a purchase without one is still valid. A purchase for an
         * identifier missing from products fails here and is dropped by AddPendingTransaction.
         */
        public boolean IsValid(){
            return (
                this.product != null && !this.purchaseData.isEmpty() && !this.dataSignature.isEmpty() &&
                !this.productId.isEmpty() && !this.purchaseToken.isEmpty());
        }

        /**
         * Token and order id are joined with no separator; for example, token "abc" with an empty
         * orderId gives "abc".
         */
        public String TransactionId(){
            return this.purchaseToken + this.orderId;
        }

        /**
         * Each field is prefixed with its length so a reader can split them even if they contain
         * '|'; for example, signature "sig" with data "{}" gives "GP|3:sig|2:{}".
         */
        public String Receipt(){
            return "GP|" + this.dataSignature.length() + ":" + this.dataSignature + "|" + this.purchaseData.length() + ":" + this.purchaseData;
        }

        public NativeStoreProduct Product(){
            return this.product;
        }

        public String ProductId(){
            return this.productId;
        }

        public String PurchaseToken(){
            return this.purchaseToken;
        }

        public long PurchaseTime(){
            return this.purchaseTime;
        }
    }

    /**
     * Linear scan that returns the first product whose identifier equals sku, or null. sku must be
     * non-null because equals is called on it.
     */
    public static NativeStoreProduct FindProduct(String sku){
        for (int i = 0; i < products.length; ++i){
            if (sku.equals(products[i].identifier)){
                return products[i];
            }
        }
        return null;
    }
    
	/**
	 * Purchases reported live or by the current-purchases query are marked non-historical.
	 */
	static boolean AddPendingTransaction(Purchase purchase){
    	return AddPendingTransaction(purchase.getOriginalJson(), purchase.getSignature(), false);
	}
	
	/**
	 * History records are marked historical, which FinishTransaction treats differently for type 3
	 * products.
	 */
	static boolean AddPendingTransaction(PurchaseHistoryRecord purchase){
		return AddPendingTransaction(purchase.getOriginalJson(), purchase.getSignature(), true);
	}
	
	/**
	 * Returns false for an invalid transaction so callers can log the failure or fail a pending
	 * buy.
	 */
	static boolean AddPendingTransaction(String json, String signature, boolean historical){
		Transaction transaction = new Transaction(json, signature, historical);
        if ( !transaction.IsValid() ){
			return false;
		}
		pendingTransactions.add(transaction);
		return true;
	}
    
    /**
     * Already-acknowledged purchases are skipped. The response goes to
     * onAcknowledgePurchaseResponse, which only logs failures.
     */
    public static void AcknowledgePurchase(Transaction transaction) {
        if (transaction.IsAcknowledged()) {
        	return;
        }
    	AcknowledgePurchaseParams acknowledgePurchaseParams =
    	    AcknowledgePurchaseParams.newBuilder()
    	        .setPurchaseToken(transaction.PurchaseToken())
    	        .build();
    	billingClient.acknowledgePurchase(acknowledgePurchaseParams, instance);
    }

	/**
	 * buyProductResult goes to -1 before the flow launches. It is later resolved by
	 * onPurchasesUpdated (failure) or by FinishTransaction and onConsumeResponse. Any exception,
	 * such as a missing skuDetails, resets it to 1 at once.
	 */
	public static void BuyProduct(final NativeStoreProduct product) {
        if (product == null) {
            buyProductResult = 1;
            return;
        }
        buyProductResult = -1;
        
        try {
			NativeLogger.Log("NativeStore", "Buying product " + product.identifier);
	    	final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
	                .setSkuDetails(product.skuDetails)
	                .setObfuscatedAccountId(analyticsId)
	                .build();
	        billingClient.launchBillingFlow(BBAndroidGame.AndroidGame().GetActivity(), flowParams);
		} catch (Exception e) {
	        NativeLogger.Log("NativeStore", "BuyProduct exception");
	        buyProductResult = 1;
		}
	}

    public static int BuyProductResult () { return buyProductResult; }

	/**
	 * products and instance are assigned before the client is built because the client's listener
	 * and Transaction parsing depend on them. createResult stays -1 until setup reports back, and
	 * QueryProducts does nothing while it is -1.
	 */
	public static void Create(NativeStoreProduct[] productsArr) { 
	    products = productsArr;
        createResult = -1;
		instance = new NativeStore();
	    Activity activity = BBAndroidGame.AndroidGame().GetActivity();
        NativeLogger.Log("NativeStore", "Create");
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(instance)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                NativeLogger.Log("NativeStore", "Create onBillingServiceDisconnected");
            }
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                NativeLogger.Log("NativeStore", "Create onBillingSetupFinished " + billingResult.getDebugMessage());
                // A failed setup sets createResult to 1 and skips all queries.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    createResult = 1;
                    return;
                }
                // All three queries are asynchronous, so their responses can arrive in any order.
                // Transaction parsing needs only the products array, not the SKU details.
                QuerySkuDetails();
                QueryPurchases();
                QueryPurchaseHistory();
            }
        });
    }
			
    public static int CreateResult() { return createResult; }

    /**
     * Only the listener reference is cleared; billingClient and the queued transactions remain.
     */
    public static void Destroy() {
    	instance = null;
    }

    public static void RefreshReceipt() {
	}
	
    public static void SetAnalyticsId(String hashedId) {
		NativeStore.analyticsId = hashedId;
	}

    public static void SetUserId(String userId) {
    }
    
    /**
     * Transactions already queued keep the product objects they resolved from the previous array.
     */
    public static void ResetProducts(NativeStoreProduct[] productsArr) {
        products = productsArr;
    }

	/**
	 * Re-queries current purchases. The results are appended to the queue even if the same
	 * purchases are already queued.
	 */
	public static void Resume() {
    	QueryPurchases();
	}

    public static void Suspend() {
	}

    /**
     * create tells whether the game accepted the transaction, and test suppresses consumption of
     * type 1 products. A given product is resolved first; otherwise the current pendingTransaction
     * is applied.
     */
    public static void FinishTransaction(boolean create, boolean test){
        if (pendingGiveProduct != null){
            // The result is only resolved while it is still -1, so a cancelled dialog keeps its 1.
            if (giveProductResult == -1){
                if (create){
                    giveProductResult = 0;
                    // Type 1 leaves owned untouched, while types 2 and 3 mark the product owned.
                    switch (pendingGiveProduct.type){
                        case 1:
                            break;
                        case 2:
                            pendingGiveProduct.owned = true;
                            break;
                        case 3:
                            pendingGiveProduct.owned = true;
                            break;
                    }
                }
                else{
                    giveProductResult = 1;
                }
				NativeLogger.Log("NativeStore", "FinishTransaction giveProductResult = " + giveProductResult);
            }
            pendingGiveProduct = null;
        }
        else if (pendingTransaction != null){
			// Assumes GetTransactionId has selected a transaction. Queued transactions always
			// carry a product because IsValid required one.
			NativeStoreProduct product = pendingTransaction.Product();
			NativeLogger.Log("NativeStore", "FinishTransaction " + product.type + " " + product.identifier);
			
            switch (product.type){
                // Consumption finishes asynchronously in onConsumeResponse. Because the block
                // below has already resolved buyProductResult by then, that callback only changes
                // it when it is still -1.
                case 1:
                    if (!test){
						NativeLogger.Log("NativeStore", "FinishTransaction new ConsumeProductThread " + pendingTransaction.TransactionId());
						ConsumeParams consumeParams =
			                ConsumeParams.newBuilder()
			                    .setPurchaseToken(pendingTransaction.PurchaseToken())
			                    .build();
			            billingClient.consumeAsync(consumeParams, instance);
					}
                    break;

                case 2:
                    if (create){
						NativeLogger.Log("NativeStore", "FinishTransaction setting product owned " + product.sku);
                        product.owned = true;
                        // Milliseconds become whole seconds; for example, 1700000000123 ms gives
                        // 1700000000.
                        product.purchaseTime = (int)(pendingTransaction.PurchaseTime() / 1000);
                        AcknowledgePurchase(pendingTransaction);
                    }
                    break;

                case 3:
                    // History records only set the first purchase time and refresh the free-run
                    // status. They do not mark the subscription owned; only a live transaction
                    // that the game accepts does.
                    if (pendingTransaction.IsHistorical()){
						NativeLogger.Log("NativeStore", "FinishTransaction historical setting subscription first purchaseTime " + product.sku);
                        product.firstPurchaseTime = (int)(pendingTransaction.PurchaseTime() / 1000);
						NativeLogger.Log("NativeStore", "FinishTransaction historical setting subscription first purchaseTime " + product.firstPurchaseTime);
                        product.UpdateFreeRunStatus();
                    }
                    else if (create){
						NativeLogger.Log("NativeStore", "FinishTransaction setting subscription owned " + product.sku);
                        product.owned = true;
                        product.purchaseTime = (int)(pendingTransaction.PurchaseTime() / 1000);
                        product.firstPurchaseTime = (int)(pendingTransaction.PurchaseTime() / 1000);
                        AcknowledgePurchase(pendingTransaction);
                    }
                    // For example, token "t" with firstPurchaseTime 1000 gives "t_1000_". A live
                    // transaction that is not accepted uses whatever firstPurchaseTime the product
                    // already holds.
                    product.subscriptionId = pendingTransaction.PurchaseToken() + "_" + product.firstPurchaseTime + "_";
                    break;
            }
            product.transactionId = pendingTransaction.TransactionId();
            product.purchaseToken = pendingTransaction.PurchaseToken();
            pendingTransactions.remove(pendingTransaction);
            pendingTransaction = null;
            // Only a buy started by BuyProduct is resolved here. Transactions restored by queries
            // leave the result as it is.
            if (buyProductResult == -1){
                if (create){
					buyProductResult = 0;
                }
                else{
                    buyProductResult = 1;
                }
				NativeLogger.Log("NativeStore", "FinishTransaction buyProductResult = " + buyProductResult);
            }
        }
    }	
    
	/**
	 * Only reports completion; ownership itself is updated per transaction in FinishTransaction.
	 */
	public static void GetOwnedProducts () {
		getOwnedProductsResult = 0;
	}
	
	public static int GetOwnedProductsResult() { return getOwnedProductsResult; }
	
	/**
	 * price is in hundredths and formatted for the default locale; for example, 199 becomes 1.99
	 * in that locale's currency format.
	 */
	public static String GetPrice(int price) {
		NumberFormat nf = NumberFormat.getCurrencyInstance();
		return nf.format(price/100.0);
	}
	
	public static String GetPurchaseToken(){
        if (pendingGiveProduct != null){
            return "";
        }
        if (pendingTransaction != null){
            return pendingTransaction.PurchaseToken();
        }
        return "";
	}
	
	/**
	 * This is the only getter that selects the next queued transaction, so it must be called
	 * before GetPurchaseToken, GetTransactionProductId and GetTransactionReceipt. Those return
	 * empty values while pendingTransaction is null.
	 */
	public static String GetTransactionId() {
        if (pendingGiveProduct != null){
            return "x";
        }
        if (pendingTransaction == null && pendingTransactions.size() > 0){
            pendingTransaction = pendingTransactions.get(0);
        }
        if (pendingTransaction != null){
            return pendingTransaction.TransactionId();
        }
        return "";
	}
	
	public static boolean GetTransactionIsHistorical(){
        if (pendingGiveProduct != null){
            return false;
        }
        if (pendingTransaction != null){
            return pendingTransaction.IsHistorical();
        }
        return false;
	}

	public static String GetTransactionProductId() {
        if (pendingGiveProduct != null){
            return pendingGiveProduct.identifier;
        }
        if (pendingTransaction != null){
            return pendingTransaction.ProductId();
        }
		return "";
	}
	
    public static String GetTransactionReceipt(){
        if (pendingGiveProduct != null){
            return "x";
        }
        if (pendingTransaction != null){
            return pendingTransaction.Receipt();
        }
        return "";
    }
    
	/**
	 * Sets -1 before posting to the UI thread so an immediate poll already sees the operation as
	 * pending. BUY stores the product for FinishTransaction to resolve, while Cancel or dismissing
	 * the dialog sets the result to 1.
	 */
	public static void GiveProduct (final NativeStoreProduct product) {
		giveProductResult = -1;
        BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	AlertDialog dialog = new AlertDialog.Builder(BBAndroidGame.AndroidGame().GetActivity()).create();
    			dialog.setTitle(product.title + "  " + product.price);
    			dialog.setMessage("Google Play");
    			dialog.setButton(DialogInterface.BUTTON_POSITIVE, "BUY", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int which) {
    					pendingGiveProduct = product;
    					// Clears any earlier purchase time on the given product.
    					pendingGiveProduct.purchaseTime = 0;
    					dialog.dismiss();
    				}
    			});
    			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int which) {
    					giveProductResult = 1;
    					dialog.dismiss();
    				}
    			});
    			dialog.setIcon(R.drawable.icon);
    			// Covers dismissal without a button press, such as the back key, which would
    			// otherwise leave the result at -1.
    			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
    				public void onCancel(DialogInterface d) {
    					giveProductResult = 1;
    				}
    			});
    			dialog.show();
            }
        });
	}
	
	public static int GiveProductResult() { return giveProductResult; }
    
	public static boolean IsProductQueryComplete() {
        return (inappListener.IsComplete() && subsListener.IsComplete());
	}
	
	/**
	 * Skips while setup or a previous query is still pending. queryProductsResult returns to 0
	 * when the first purchase-query response arrives, whether it succeeded or not.
	 */
	public static void QueryProducts () {
		boolean wait = (createResult == -1) || (queryProductsResult == -1);
		if (wait) {
			return;
		}
		queryProductsResult = -1;
		// Call the Google service and read back the product-specific transaction history (all products in our App...)
		QuerySkuDetails();
		QueryPurchases();
		QueryPurchaseHistory();
	}
	
	public static int QueryProductsResult() { return queryProductsResult; }
    
    /**
     * The game polls this to know whether GetTransactionId has anything to select.
     */
    public static boolean Transactions() {
        if (pendingGiveProduct != null){
            return true;
        }
        return (pendingTransactions.size() > 0);
	}

	/**
	 * Both queries answer through onQueryPurchasesResponse, so one call produces two responses.
	 */
	private static void QueryPurchases(){
        if (billingClient == null) return;
        if (!billingClient.isReady()) return;
		NativeLogger.Log("NativeStore", "QueryPurchases");
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, instance);
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, instance);
	}
    
    /**
     * Only subscription history is requested, so historical transactions come only from
     * subscriptions.
     */
    public static void QueryPurchaseHistory() {
        if (billingClient == null) return;
        if (!billingClient.isReady()) return;
        NativeLogger.Log("NativeStore", "QueryPurchaseHistory");
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, instance);
    }

    @Override
	public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        int response = billingResult.getResponseCode();
        NativeLogger.Log("NativeStore", "onConsumeResponse response = " + response);
        // Changes the buy result only while a buy is still pending.
        if (buyProductResult == -1){
            if (response == BillingClient.BillingResponseCode.OK){
                buyProductResult = 0;
            }
            else{
                buyProductResult = 1;
            }
        }
    }

    @Override
	public void onAcknowledgePurchaseResponse(BillingResult billingResult){
		int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
			NativeLogger.Log("NativeStore", "onAcknowledgePurchaseResponse failed with responseCode = " + responseCode);
        }
	}

    /**
     * OK and ITEM_ALREADY_OWNED both deliver purchases to the queue. Entries that are not in the
     * PURCHASED state are skipped without resolving the buy, and any other response code fails the
     * pending buy.
     */
    @Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
		NativeLogger.Log("NativeStore", "onPurchasesUpdated response = " + responseCode);
		if (responseCode == BillingClient.BillingResponseCode.OK || responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
			if (purchases != null){
				for (Purchase purchase : purchases) {
					if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED){
						continue;
					}
					NativeLogger.Log("NativeStore", "onPurchasesUpdated purchase = " + purchase.toString());
					boolean success = AddPendingTransaction(purchase);
					// A purchase that cannot be matched to a product fails the buy even though the
					// library reported it.
					if (!success) {
						buyProductResult = 1;
					}
				}
			}
		} else {
			buyProductResult = 1;
		}
	}

    @Override
    public void onQueryPurchasesResponse(BillingResult queryPurchases, List<Purchase> purchases){
        // Set before the response code is checked, so a failed query also ends the pending product
        // query.
        queryProductsResult = 0;
		int responseCode = queryPurchases.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK){
            NativeLogger.Log("NativeStore", "onQueryPurchasesResponse failed with responseCode = " + responseCode);
            return;
        }
        for (Purchase purchase : purchases){
			if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED){
				// A purchase that is not in the PURCHASED state here sets buyProductResult to 1
				// whether or not a buy is in progress.
				buyProductResult = 1;
				continue;
			}
			NativeLogger.Log("NativeStore", "onQueryPurchasesResponse purchase " + purchase.toString());
			boolean success = AddPendingTransaction(purchase);
			if (success){
				NativeLogger.Log("NativeStore", "CreateStoreThread AddPendingTransaction success ");
			}
			else{
				NativeLogger.Log("NativeStore", "CreateStoreThread AddPendingTransaction failed ");
			}
        }
    }


    @Override
    public void onPurchaseHistoryResponse(BillingResult queryPurchaseHistory, List<PurchaseHistoryRecord> purchases){
		int responseCode = queryPurchaseHistory.getResponseCode();
		if (responseCode != BillingClient.BillingResponseCode.OK) {
            NativeLogger.Log("NativeStore", "query purchase history failed with responseCode = " + responseCode);
			return;
		}
		// History records carry no purchase-state check; each valid record is queued as
		// historical.
		for (PurchaseHistoryRecord purchase : purchases){
			NativeLogger.Log("NativeStore", "onPurchaseHistoryResponse purchase " + purchase.toString());
			boolean success = AddPendingTransaction(purchase);
			if (success){
				NativeLogger.Log("NativeStore", "CreateStoreThread AddPendingTransaction success ");
			}
			else{
				NativeLogger.Log("NativeStore", "CreateStoreThread AddPendingTransaction failed ");
			}

		}
    }

	/**
	 * Type 3 identifiers are sent to the subscription query and every other type to the in-app
	 * query. Each response goes to its own listener.
	 */
	public static void QuerySkuDetails() {
		if (billingClient == null) return;
		if (!billingClient.isReady()) return;
		NativeLogger.Log("NativeStore", "QuerySkuDetails");
		List<String> inappSkuList = new ArrayList<String>();
		List<String> subsSkuList = new ArrayList<String>();
		for (NativeStoreProduct p : products) {
			if (p.type == 3) {
				subsSkuList.add(p.identifier);
			} else {
				inappSkuList.add(p.identifier);
			}
		}
		// We can now query all the SKUs (products) in parallel. We will
		// get info on each from the NativeSkuDetailsResponseListener.

		SkuDetailsParams.Builder inappParams = SkuDetailsParams.newBuilder();
		inappParams.setSkusList(inappSkuList).setType(BillingClient.SkuType.INAPP);		
		billingClient.querySkuDetailsAsync(inappParams.build(), NativeStore.inappListener);

		SkuDetailsParams.Builder subsParams = SkuDetailsParams.newBuilder();
		subsParams.setSkusList(subsSkuList).setType(BillingClient.SkuType.SUBS);
		billingClient.querySkuDetailsAsync(subsParams.build(), NativeStore.subsListener);
	}

}
