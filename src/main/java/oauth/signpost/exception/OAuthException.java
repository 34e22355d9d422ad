/*
 * Base checked exception for the signpost OAuth errors, and its static helpers also serve the
 * subclasses in this package. Each public constructor calls logAndGetStats in its this() argument
 * to reach a private overload. That overload calls logAndStartMeasure, whose boolean result
 * chooses between the caller's message and cause or SDK_DISABLED_MESSAGE with no cause. The public
 * constructor then stops the measure under the same key without the "oauth.signpost|" prefix.
 * Subclasses that call super(...) pass through this chain too, so one subclass instance makes
 * trace and measure calls under both its own key and the base key.
 */
package oauth.signpost.exception;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public abstract class OAuthException extends Exception {

    /**
     * Replaces the whole message when the SDK is disabled, so callers then see this text rather
     * than their own.
     */
    static final String SDK_DISABLED_MESSAGE = "SafeDK: SDK oauth.signpost has been disabled";

    // Writes the SafeDK trace line and starts timing; false when the SDK is disabled.
    static boolean logAndStartMeasure(String logLine, String measureKey) {
        Logger.d(logLine);
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }

    // Writes the SafeDK trace line and returns the shared timing stats.
    static StartTimeStats logAndGetStats(String logLine) {
        Logger.d(logLine);
        return StartTimeStats.getInstance();
    }
	
    /**
     * The String overload inlines the enabled check in the super argument instead of using a
     * boolean overload, since only one value depends on it.
     */
    private OAuthException(String s, StartTimeStats startTimeStats) {
        super(logAndStartMeasure("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthException;-><init>(Ljava/lang/String;)V",
                "oauth.signpost|Loauth/signpost/exception/OAuthException;-><init>(Ljava/lang/String;)V") ? s : SDK_DISABLED_MESSAGE);
    }

    private OAuthException(Throwable throwable, StartTimeStats startTimeStats) {
        this(throwable, logAndStartMeasure("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthException;-><init>(Ljava/lang/Throwable;)V",
                "oauth.signpost|Loauth/signpost/exception/OAuthException;-><init>(Ljava/lang/Throwable;)V"));
    }

    // Same message and cause as Exception(Throwable); only the disabled text when the SDK is off.
    private OAuthException(Throwable throwable, boolean sdkEnabled) {
        super(sdkEnabled ? (throwable == null ? null : throwable.toString()) : SDK_DISABLED_MESSAGE,
                sdkEnabled ? throwable : null);
    }

    private OAuthException(String s, Throwable throwable, StartTimeStats startTimeStats) {
        this(s, throwable, logAndStartMeasure("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
                "oauth.signpost|Loauth/signpost/exception/OAuthException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
    }

    /**
     * Unlike the Throwable-only path, the message here is taken as given and may differ from the
     * cause's text. A disabled SDK drops both the message and the cause.
     */
    private OAuthException(String s, Throwable throwable, boolean sdkEnabled) {
        super(sdkEnabled ? s : SDK_DISABLED_MESSAGE, sdkEnabled ? throwable : null);
    }

    public OAuthException(String s) {
        this(s, logAndGetStats("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthException;-><init>(Ljava/lang/String;)V"));
        StartTimeStats.getInstance().stopMeasure("Loauth/signpost/exception/OAuthException;-><init>(Ljava/lang/String;)V");
    }

    public OAuthException(String s, Throwable throwable) {
        this(s, throwable, logAndGetStats("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Loauth/signpost/exception/OAuthException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    public OAuthException(Throwable throwable) {
        this(throwable, logAndGetStats("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthException;-><init>(Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Loauth/signpost/exception/OAuthException;-><init>(Ljava/lang/Throwable;)V");
    }
}
