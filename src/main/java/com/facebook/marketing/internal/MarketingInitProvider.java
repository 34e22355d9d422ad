/*
 * Runs marketing setup at app startup from a content provider's onCreate, which the platform calls
 * when it creates providers. Each overridden provider method first writes a debug log line and
 * checks DexBridge.isSDKEnabled for "com.facebook". When the check passes, the method brackets its
 * real body with StartTimeStats start and stop calls; when it fails, the method returns a fixed
 * fallback. The real onCreate body either sets up marketing at once, when FacebookSdk is already
 * initialized, or defers setup to the SDK's initialize callback; both routes end in
 * initializeMarketing. The data methods store nothing and return zero or null.
 */
package com.facebook.marketing.internal;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.marketing.CodelessActivityLifecycleTracker;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Holds no data; its one job is running initialization from onCreate.
 */
public final class MarketingInitProvider extends ContentProvider {
    /**
     * Log tag for the single failure message in the onCreate body.
     */
    private static final String TAG = MarketingInitProvider.class.getSimpleName();

    /**
     * Real onCreate body. Any exception thrown during this call is caught and logged at info
     * level, so a setup failure never stops provider creation. The result is false on every
     * branch.
     */
    public boolean safedk_MarketingInitProvider_onCreate_7004b44746afc996d14e60a7d7b45c9e() {
        try {
            // If the SDK is ready, setup runs synchronously here. Otherwise it waits for the
            // initialize callback, so it runs only after the SDK reports that it is initialized.
            if (FacebookSdk.isInitialized()) {
                runInitializeMarketing();
            } else {
                FacebookSdk.sdkInitialize(getContext(), new FacebookSdk.InitializeCallback() {
                    @Override
                    public void onInitialized() {
                        // Goes through the static measured wrapper, so the enable check and timing
                        // also cover the deferred path. That wrapper ends in
                        // runInitializeMarketing, which checks and measures again, nesting one
                        // measurement inside the other.
                        onSdkInitialized(MarketingInitProvider.this);
                    }
                });
            }
        } catch (Exception e) {
            Log.i(TAG, "Failed to auto initialize the Marketing SDK", e);
        }
        return false;
    }

    /**
     * Needs FacebookSdk to be initialized, because it reads the application context and
     * application id from it. The context is cast to Application, so any other context type throws
     * ClassCastException; on the direct path from onCreate that exception is caught and logged
     * there. The steps run in order: start activity lifecycle tracking, load the remote config,
     * then log the codeless-initialized event.
     */
    private void initializeMarketing() {
        CodelessActivityLifecycleTracker.startTracking((Application) FacebookSdk.getApplicationContext());
        RemoteConfigManager.loadRemoteConfig();
        new MarketingLogger((Application) FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationId()).logCodelessInitialized();
    }

    /**
     * Static bridge that lets onSdkInitialized call the private instance method on the provider it
     * is given.
     */
    static void initializeMarketingFor(MarketingInitProvider provider) {
        provider.runInitializeMarketing();
    }

    // SafeDK wrappers: log the call and, when the Facebook SDK is enabled, measure and forward it
    private void runInitializeMarketing() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->a()V");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->a()V");
        initializeMarketing();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->a()V");
    }

    /**
     * Reached from the initialize callback with the provider captured as
     * MarketingInitProvider.this.
     */
    static void onSdkInitialized(MarketingInitProvider provider) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->a(Lcom/facebook/marketing/internal/MarketingInitProvider;)V");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->a(Lcom/facebook/marketing/internal/MarketingInitProvider;)V");
        initializeMarketingFor(provider);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->a(Lcom/facebook/marketing/internal/MarketingInitProvider;)V");
    }

    /**
     * Impl bodies for the data operations. Because the provider holds no data, delete and update
     * report zero rows, and getType, insert and query return null.
     */
    public int safedk_MarketingInitProvider_delete_94584d6e0029a7f87901dc88ae97b5f1(Uri uri, String s, String[] strings) {
        return 0;
    }

    public String safedk_MarketingInitProvider_getType_d898fdbf763cf01d588c7352318e0788(Uri uri) {
        return null;
    }

    public Uri safedk_MarketingInitProvider_insert_2dd7a8385cf6719b5a631a18a0ae30cb(Uri uri, ContentValues contentValues) {
        return null;
    }

    public Cursor safedk_MarketingInitProvider_query_4f5b9042949a5e07c98cb2c5c1c1cc49(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    public int safedk_MarketingInitProvider_update_fd508087e2a3b68bc223456497eb3f40(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    /**
     * Returns 0 both on the disabled path and from the impl, so a caller cannot tell the two cases
     * apart.
     */
    public int delete(Uri uri, String s, String[] strings) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
        int deleteImpl = safedk_MarketingInitProvider_delete_94584d6e0029a7f87901dc88ae97b5f1(uri, s, strings);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
        return deleteImpl;
    }

    public String getType(Uri uri) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            // On the disabled path the result comes from DexBridge.generateEmptyObject with the
            // String type descriptor, not from the impl.
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
        String typeImpl = safedk_MarketingInitProvider_getType_d898fdbf763cf01d588c7352318e0788(uri);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
        return typeImpl;
    }

    /**
     * Same guard as getType, with the fallback built for the Uri descriptor.
     */
    public Uri insert(Uri uri, ContentValues contentValues) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            return (Uri) DexBridge.generateEmptyObject("Landroid/net/Uri;");
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
        Uri insertImpl = safedk_MarketingInitProvider_insert_2dd7a8385cf6719b5a631a18a0ae30cb(uri, contentValues);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
        return insertImpl;
    }

    /**
     * providerOnCreateBefore runs before the enable check, so it is called even when the SDK is
     * disabled. The disabled path returns false without touching FacebookSdk.
     */
    public boolean onCreate() {
        boolean onCreateImpl;
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->onCreate()Z");
        DexBridge.providerOnCreateBefore(this);
        if (DexBridge.isSDKEnabled("com.facebook")) {
            StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->onCreate()Z");
            onCreateImpl = safedk_MarketingInitProvider_onCreate_7004b44746afc996d14e60a7d7b45c9e();
            StartTimeStats.getInstance().stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->onCreate()Z");
        } else {
            onCreateImpl = false;
        }
        return onCreateImpl;
    }

    /**
     * Same guard as getType and insert, with the fallback built for the Cursor descriptor.
     */
    public Cursor query(Uri uri, String[] strings, String s, String[] strings2, String s1) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            return (Cursor) DexBridge.generateEmptyObject("Landroid/database/Cursor;");
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        Cursor queryImpl = safedk_MarketingInitProvider_query_4f5b9042949a5e07c98cb2c5c1c1cc49(uri, strings, s, strings2, s1);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        return queryImpl;
    }

    /**
     * Mirrors delete: it returns 0 on the disabled path and from the impl.
     */
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
        int updateImpl = safedk_MarketingInitProvider_update_fd508087e2a3b68bc223456497eb3f40(uri, contentValues, s, strings);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
        return updateImpl;
    }

    /**
     * Empty static-initializer body. The static block below wraps it with logging and timing, and
     * runs once when the class is loaded.
     */
    static void safedk_MarketingInitProvider_clinit_ca8941a234c195935455de2b0c47e3c3() {
    }

    static {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.facebook")) {
            StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/marketing/internal/MarketingInitProvider;-><clinit>()V");
            safedk_MarketingInitProvider_clinit_ca8941a234c195935455de2b0c47e3c3();
            StartTimeStats.getInstance().stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;-><clinit>()V");
        }
    }

    /**
     * Delegates to the private constructor, which starts a measure after super returns. The key
     * this constructor stops matches the part of the started key after the "com.facebook|" prefix,
     * so the timing covers construction of the ContentProvider base.
     */
    public MarketingInitProvider() {
        this(StartTimeStats.getInstance());
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;-><init>()V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/marketing/internal/MarketingInitProvider;-><init>()V");
    }

    /**
     * The StartTimeStats parameter sets this constructor apart from the public one. Java requires
     * super to run first, so the measurement starts just after the base constructor has finished.
     */
    private MarketingInitProvider(StartTimeStats startTimeStats) {
        super();
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/marketing/internal/MarketingInitProvider;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook|Lcom/facebook/marketing/internal/MarketingInitProvider;-><init>()V");
    }
}
