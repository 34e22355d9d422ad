// Stand-in for the Tapjoy SDK. There is no Tapjoy server here: connect fails unless a test sets serverReachable,
// and the currency ledger is the balance a test gives it. Answers come on the main looper.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    public static boolean serverReachable;
    public static int balance;
    public static String currencyName = "Coins";
    public static String userConsent;
    public static String userId;
    public static boolean debugEnabled;
    public static Activity startedActivity;
    static boolean connected;
    static final Handler answers = new Handler(Looper.getMainLooper());

    public static void setUserConsent(String consent) {
        userConsent = consent;
    }

    public static void onActivityStart(Activity activity) {
        startedActivity = activity;
    }

    public static void onActivityStop(Activity activity) {
        if (startedActivity == activity) startedActivity = null;
    }

    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        answers.post(() -> {
            connected = serverReachable && sdkKey != null && !sdkKey.isEmpty();
            if (connected) listener.onConnectSuccess();
            else listener.onConnectFailure();
        });
        return true;
    }

    /**
     * This stub only stores the flag, unlike the Tapjoy SDK, where enabling debug turns on the
     * SDK's own debug logging.
     */
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        answers.post(() -> {
            if (connected) listener.onGetCurrencyBalanceResponse(currencyName, balance);
            else listener.onGetCurrencyBalanceResponseFailure("Not connected");
        });
    }

    public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
        answers.post(() -> {
            if (!connected) {
                listener.onSpendCurrencyResponseFailure("Not connected");
            } else if (amount > balance) {
                listener.onSpendCurrencyResponseFailure("Balance too low");
            } else {
                balance -= amount;
                listener.onSpendCurrencyResponse(currencyName, balance);
            }
        });
    }
}
