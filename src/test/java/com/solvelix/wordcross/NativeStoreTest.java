/*
 * Robolectric tests for NativeStore, which handles the game's purchases over the Play Billing
 * client, and for NativeStoreProduct's expiry rules. The tests set BillingClient's static fields
 * for offered products, response codes and payment acceptance. NativeStore keeps its pending
 * transactions and listener flags in statics, so each test resets both. The result calls give -1
 * while work is pending and settle to 0 or 1 once the main looper runs, which the tests drive with
 * idle. The expiry tests set the default time zone to UTC, the zone utc builds its midnights in,
 * and reset puts the previous zone back.
 */
package com.solvelix.wordcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NativeStoreTest {

	/**
	 * Saved when the test object is created, so reset can restore the zone that the expiry tests
	 * change.
	 */
	private final TimeZone timeZone = TimeZone.getDefault();

	@Before
	public void startGame() {
		BillingClient.reset();
		NativeStore.pendingTransactions.clear();
		NativeStore.pendingTransaction = null;
		NativeStore.pendingGiveProduct = null;
		NativeStore.inappListener.completed = false;
		NativeStore.subsListener.completed = false;
		Robolectric.buildActivity(MonkeyGame.class).setup();
	}

	@After
	public void reset() {
		BillingClient.reset();
		TimeZone.setDefault(timeZone);
	}

	/**
	 * The identifier and SKU are the same string, which offer and the JSON product ids also use.
	 */
	private static NativeStoreProduct product(String identifier, int type) {
		NativeStoreProduct product = new NativeStoreProduct();
		product.identifier = identifier;
		product.sku = identifier;
		product.type = type;
		return product;
	}

	private static void offer(String id, String type, String title) throws Exception {
		// Every offer gets the same description and the price "$0.99".
		BillingClient.offeredProducts.add(new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"title\":\"" + title
			+ "\",\"description\":\"d\",\"price\":\"$0.99\"}"));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int utc(String date) {
		// Returns the seconds since the epoch at UTC midnight of the given day, narrowed to int.
		return (int) LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
	}

	@Test
	public void createsTheStoreAndReadsTheCatalogue() throws Exception {
		offer("coins", "inapp", "Coins (Word Game)");
		offer("vip", "subs", "VIP");
		NativeStoreProduct coins = product("coins", 1), vip = product("vip", 3), gems = product("gems", 2);

		NativeStore.Create(new NativeStoreProduct[] {coins, vip, gems});
		// -1 means the billing setup and catalogue query are still pending. Idling settles it to
		// 0.
		assertEquals(-1, NativeStore.CreateResult());
		idle();

		assertEquals(0, NativeStore.CreateResult());
		assertTrue(NativeStore.IsProductQueryComplete());
		// gems is not offered, so it is marked invalid. The offered title loses its parenthesised
		// suffix.
		assertTrue(coins.valid && vip.valid && !gems.valid);
		assertEquals("Coins", coins.title);
		assertEquals("$0.99", coins.price);
		NativeStore.QueryProducts();
		assertEquals(-1, NativeStore.QueryProductsResult());
		idle();
		assertEquals(0, NativeStore.QueryProductsResult());
		// 199 hundredths is expected to format as "$1.99".
		assertEquals("$1.99", NativeStore.GetPrice(199));
	}

	@Test
	public void aFailedSetupOrQueryEndsCreateWithFailure() {
		// A failed billing setup and a failed product query each end Create with 1.
		BillingClient.setupResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
		NativeStore.Create(new NativeStoreProduct[] {product("coins", 1)});
		idle();
		assertEquals(1, NativeStore.CreateResult());

		BillingClient.setupResponseCode = BillingClient.BillingResponseCode.OK;
		BillingClient.queryResponseCode = BillingClient.BillingResponseCode.ERROR;
		NativeStore.Create(new NativeStoreProduct[] {product("coins", 1)});
		idle();
		assertEquals(1, NativeStore.CreateResult());
	}

	@Test
	public void buysAndSettlesAConsumable() throws Exception {
		offer("coins", "inapp", "Coins");
		// Makes the purchase flow accept payment, so a transaction appears after idling.
		BillingClient.paymentAccepted = true;
		NativeStoreProduct coins = product("coins", 1);
		NativeStore.Create(new NativeStoreProduct[] {coins});
		idle();

		NativeStore.BuyProduct(coins);
		assertEquals(-1, NativeStore.BuyProductResult());
		idle();
		assertTrue(NativeStore.Transactions());
		assertFalse(NativeStore.GetTransactionId().isEmpty());
		assertEquals("coins", NativeStore.GetTransactionProductId());
		assertTrue(NativeStore.GetTransactionReceipt().startsWith("GP|"));

		// Finishing the transaction settles the buy to 0. After Resume, the finished purchase no
		// longer shows up as a transaction.
		NativeStore.FinishTransaction(true, false);
		assertEquals(0, NativeStore.BuyProductResult());
		idle();
		NativeStore.Resume();
		idle();
		assertFalse(NativeStore.Transactions());
	}

	@Test
	public void aRefusedBuyEndsWithFailure() throws Exception {
		NativeStoreProduct coins = product("coins", 1);
		NativeStore.Create(new NativeStoreProduct[] {coins});
		idle();
		// With nothing offered, the buy fails at once, without waiting for the looper.
		NativeStore.BuyProduct(coins);
		assertEquals(1, NativeStore.BuyProductResult());

		offer("coins", "inapp", "Coins");
		NativeStore.Create(new NativeStoreProduct[] {coins});
		idle();
		// Once the product is offered but paymentAccepted is not set, the buy still ends with 1
		// and leaves no transaction.
		NativeStore.BuyProduct(coins);
		idle();
		assertEquals(1, NativeStore.BuyProductResult());
		assertFalse(NativeStore.Transactions());
	}

	@Test
	public void transactionsNeedAKnownProductAndGiveALengthPrefixedReceipt() {
		NativeStore.ResetProducts(new NativeStoreProduct[] {product("coins", 1)});
		String json = "{\"productId\":\"coins\",\"purchaseToken\":\"t|1\",\"orderId\":\"o:2\"}";

		// A product missing from the list is refused, and so is an empty signature.
		assertFalse(NativeStore.AddPendingTransaction(json.replace("coins", "gems"), "abc", false));
		assertFalse(NativeStore.AddPendingTransaction(json, "", false));
		assertTrue(NativeStore.AddPendingTransaction(json, "abc", true));
		// The id joins the purchase token and the order id, so "t|1" and "o:2" give "t|1o:2".
		assertEquals("t|1o:2", NativeStore.GetTransactionId());
		// Each receipt part is prefixed with its length, so a "|" or ":" inside a part cannot be
		// mistaken for a separator. For example, the signature "abc" becomes "3:abc".
		assertEquals("GP|3:abc|" + json.length() + ":" + json, NativeStore.GetTransactionReceipt());
		assertTrue(NativeStore.GetTransactionIsHistorical());
	}

	@Test
	public void givesAProductThroughTheDialog() {
		NativeStoreProduct noAds = product("noads", 2);
		noAds.title = "No Ads";
		noAds.price = "$2.99";

		NativeStore.GiveProduct(noAds);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title joins the product's title and price with two spaces.
		assertEquals("No Ads  $2.99", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// After accepting, the give stays at -1 until the game finishes the transaction, which
		// also marks the product owned.
		assertEquals(-1, NativeStore.GiveProductResult());
		assertEquals("noads", NativeStore.GetTransactionProductId());
		NativeStore.FinishTransaction(true, false);
		assertEquals(0, NativeStore.GiveProductResult());
		assertTrue(noAds.owned);

		NativeStore.GiveProduct(noAds);
		// Declining ends the give with 1 and leaves no transaction.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, NativeStore.GiveProductResult());
		assertFalse(NativeStore.Transactions());
	}

	@Test
	public void expiryWalksWholePeriodsFromThePurchase() {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// Each case lists the period, purchase day, check day and expected expiry. The expiry is
		// the first whole-period step from the purchase that falls after the check. For 3 days
		// checked 7 days later, the steps are at 3, 6 and 9, so the expiry is day 9. A check on
		// the purchase day gives one full week. A month from the 31st is cut to the shorter
		// month's last day. A year from a leap day lands on the 28th, so a check one day past the
		// first anniversary gives the second anniversary.
		String[][] cases = {
			{"{\"days\":3}", "2024-01-01", "2024-01-08", "2024-01-10"},
			{"{\"weeks\":1}", "2024-01-01", "2024-01-01", "2024-01-08"},
			{"{\"months\":1}", "2024-01-31", "2024-02-10", "2024-02-29"},
			{"{\"years\":1}", "2024-02-29", "2025-03-01", "2026-02-28"},
		};
		for (String[] c : cases) {
			NativeStoreProduct vip = product("vip", 3);
			vip.purchaseTime = utc(c[1]);
			vip.RecalculateExpirationTime(utc(c[2]), c[0], "");
			assertEquals(c[0], utc(c[3]), vip.expirationTime);
			assertFalse(vip.isFreeTrial);
		}
	}

	@Test
	public void theFreeTrialComesBeforeTheFirstPeriodAndItsRunEndsAfterThreeDays() {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		NativeStoreProduct vip = product("vip", 3);
		// With no purchase time set, the 7-day trial is expected to end 7 days after the check,
		// with the trial flag set.
		vip.RecalculateExpirationTime(utc("2024-01-05"), "{\"months\":1}", "{\"days\":7}");
		assertEquals(utc("2024-01-12"), vip.expirationTime);
		assertTrue(vip.isFreeTrial);
		// Null periods reuse the ones given before. Checked 15 days in, past the trial, the expiry
		// falls one month after the trial's end and the trial flag is cleared.
		vip.RecalculateExpirationTime(utc("2024-01-20"), null, null);
		assertEquals(utc("2024-02-12"), vip.expirationTime);
		assertFalse(vip.isFreeTrial);

		int now = (int) (System.currentTimeMillis() / 1000);
		vip = product("vip", 3);
		// A first purchase two days ago is still inside the three-day free run. One four days ago
		// is past it, which clears both flags.
		vip.firstPurchaseTime = now - 2 * 86400;
		vip.UpdateFreeRunStatus();
		assertTrue(vip.isFreeTrialRun && vip.isFreeTrial);
		vip.firstPurchaseTime = now - 4 * 86400;
		vip.UpdateFreeRunStatus();
		assertFalse(vip.isFreeTrialRun || vip.isFreeTrial);
	}

	@Test
	public void expiryEndsForEveryInputAndDoesNotRenewWithoutAPeriod() {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// An empty period, a negative length and text that is not JSON are each expected to finish
		// and leave no expiry after the check time.
		for (String sub : new String[] {"{}", "{\"days\":-1}", "not json"}) {
			NativeStoreProduct vip = product("vip", 3);
			vip.RecalculateExpirationTime(utc("2024-03-01"), sub, null);
			assertTrue(sub, vip.expirationTime <= utc("2024-03-01"));
		}
	}
}
