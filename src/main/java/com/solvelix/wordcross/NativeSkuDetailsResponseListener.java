/*
 * Handles a Play Billing SKU details reply by copying title, description, price and the details
 * object into matching NativeStore products. It then settles NativeStore.createResult.
 */
package com.solvelix.wordcross;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class NativeSkuDetailsResponseListener implements SkuDetailsResponseListener {

	public boolean IsComplete() {
		return completed;
	}

	@Override
	public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
		// Set before any check, so IsComplete turns true after failed replies too.
		completed = true;

		int responseCode = billingResult.getResponseCode();
		if (responseCode != BillingClient.BillingResponseCode.OK) {
			NativeLogger.Log("NativeStore", "onSkuDetailsResponse failed with responseCode = " + responseCode);
			// createResult changes only while it is -1. A failed reply sets it to 1, and a
			// successful one sets it to 0 once IsProductQueryComplete is true.
			if (NativeStore.createResult == -1) {
				NativeStore.createResult = 1;
			}
			return;
		}

		for (SkuDetails details : skuDetailsList)
		{
			NativeStoreProduct product = NativeStore.FindProduct(details.getSku());
			if (product == null) {
				NativeLogger.Log("NativeStore", "onSkuDetailsResponse details can't find " + details.getSku());
				continue;
			}

			NativeLogger.Log("NativeStore", "onSkuDetailsResponse details = " + details.toString());

			String title = details.getTitle();

			// Remove this token from the in app product name
			String endToken = " (";
			// Only the last " (" group is cut, so "Gems (My Game)" becomes "Gems" and "A (b) (c)"
			// becomes "A (b)". A title not ending in ")" is kept whole.
			if (title.endsWith(")")) {
				int index = title.lastIndexOf(endToken);
				if (index != -1)
					title = title.substring(0,index);
			}

			product.valid = true;
			product.title = title;
			product.description = details.getDescription();
			product.price = details.getPrice();
			product.skuDetails = details;
		}

		if (NativeStore.IsProductQueryComplete() && NativeStore.createResult == -1) {
			NativeStore.createResult = 0;
		}
	}

	public boolean completed = false;
}
