/*
 * Extends ControllerActivity, timing its class setup, construction and onCreate through SafeDK's
 * StartTimeStats for the "com.supersonicads" package. Each timed step logs, starts a measurement,
 * does its work and then stops the measurement under the same signature string. onCreate checks
 * DexBridge.isSDKEnabled first. When the package is disabled, it creates and then finishes the
 * activity at once, without running onCreateInternal. Touch events are passed to DetectTouchUtils
 * before normal dispatch.
 */
package com.ironsource.sdk.controller;

import android.os.Bundle;
import android.view.MotionEvent;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class InterstitialActivity extends ControllerActivity {

    private static final String TAG;

    static {
        TAG = "InterstitialActivity";
        Logger.d("ironSource|SafeDK: Execution> Lcom/ironsource/sdk/controller/InterstitialActivity;-><clinit>()V");
        // The log line runs on every class load, but the measurement and staticInit run only while
        // the package is enabled.
        if (DexBridge.isSDKEnabled("com.supersonicads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.supersonicads",
                    "Lcom/ironsource/sdk/controller/InterstitialActivity;-><clinit>()V");
            staticInit();
            instance.stopMeasure("Lcom/ironsource/sdk/controller/InterstitialActivity;-><clinit>()V");
        }
    }

    public InterstitialActivity() {
        // The static helper runs as the argument to this(...), which is before the implicit
        // superclass constructor call in the private constructor, so the measured span includes
        // ControllerActivity's construction.
        this(startInitMeasure());
    }

    // Stops the constructor measurement that was started before the superclass constructor ran
    private InterstitialActivity(StartTimeStats stats) {
        stats.stopMeasure("Lcom/ironsource/sdk/controller/InterstitialActivity;-><init>()V");
    }

    // Logs and starts the constructor measurement; evaluated before the superclass constructor
    private static StartTimeStats startInitMeasure() {
        Logger.d("ironSource|SafeDK: Execution> Lcom/ironsource/sdk/controller/InterstitialActivity;-><init>()V");
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("ironSource|SafeDK: Execution> Lcom/ironsource/sdk/controller/InterstitialActivity;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.supersonicads|Lcom/ironsource/sdk/controller/InterstitialActivity;-><init>()V");
        return instance;
    }

    // Original static initializer body
    static void staticInit() {
    }

    // Original onCreate body, run only while the SDK is enabled
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.ironsource.sdk.utils.Logger.i(TAG, "onCreate");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d("ironSource|SafeDK: Execution> Lcom/ironsource/sdk/controller/InterstitialActivity;->onCreate(Landroid/os/Bundle;)V");
        // Even when disabled, super.onCreate must run before finish(), because Android throws
        // SuperNotCalledException for an Activity whose onCreate skips the superclass call.
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.supersonicads",
                "Lcom/ironsource/sdk/controller/InterstitialActivity;->onCreate(Landroid/os/Bundle;)V");
        onCreateInternal(savedInstanceState);
        instance.stopMeasure("Lcom/ironsource/sdk/controller/InterstitialActivity;->onCreate(Landroid/os/Bundle;)V");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.ironsource.sdk.utils.Logger.i(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.ironsource.sdk.utils.Logger.i(TAG, "onPause");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DexBridge.isSDKEnabled("com.supersonicads");
        // The touch report does not change dispatch, and the superclass result is returned as is.
        DetectTouchUtils.activityOnTouch(me);
        return super.dispatchTouchEvent(me);
    }
}
