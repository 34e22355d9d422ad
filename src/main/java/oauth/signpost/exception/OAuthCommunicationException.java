/*
 * Wraps failures in talking to the OAuth service provider and can keep the provider's response
 * body, with SafeDK trace logging and timing around each public entry point. Each public
 * constructor passes a StartTimeStats argument only to pick a private overload. That overload
 * logs, starts a measure and learns whether the oauth.signpost SDK is enabled. A boolean overload
 * then builds the real message or the disabled text, and the public constructor stops the measure
 * last.
 */
package oauth.signpost.exception;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class OAuthCommunicationException extends OAuthException {
	
    /**
     * Set only by the two-string constructor while the SDK is enabled, so otherwise it stays null.
     */
    private String responseBody;

    /**
     * The logging runs inside the this() arguments because Java allows no statements before a
     * this() or super() call.
     */
    private OAuthCommunicationException(Exception exception, StartTimeStats startTimeStats) {
        this(exception, logAndStartMeasure("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthCommunicationException;-><init>(Ljava/lang/Exception;)V",
                "oauth.signpost|Loauth/signpost/exception/OAuthCommunicationException;-><init>(Ljava/lang/Exception;)V"));
    }

    private OAuthCommunicationException(Exception exception, boolean sdkEnabled) {
        // When the SDK is enabled the cause must be non-null, since getLocalizedMessage is called
        // on it. A cause with message "timeout" gives "Communication with the service provider
        // failed: timeout".
        super(sdkEnabled ? "Communication with the service provider failed: " + exception.getLocalizedMessage() : SDK_DISABLED_MESSAGE,
                sdkEnabled ? exception : null);
    }

    private OAuthCommunicationException(String s, String s2, StartTimeStats startTimeStats) {
        this(s, s2, logAndStartMeasure("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthCommunicationException;-><init>(Ljava/lang/String;Ljava/lang/String;)V",
                "oauth.signpost|Loauth/signpost/exception/OAuthCommunicationException;-><init>(Ljava/lang/String;Ljava/lang/String;)V"));
    }

    private OAuthCommunicationException(String s, String s2, boolean sdkEnabled) {
        super(sdkEnabled ? s : SDK_DISABLED_MESSAGE);
        if (sdkEnabled) {
            responseBody = s2;
        }
    }

    /**
     * A plain accessor that getResponseBody wraps with logging, the enabled check and timing.
     */
    public String safedk_OAuthCommunicationException_getResponseBody_444d2f2bcfd5e763b6c275bb4a0333ec() {
        return responseBody;
    }

    public OAuthCommunicationException(Exception exception) {
        this(exception, logAndGetStats("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthCommunicationException;-><init>(Ljava/lang/Exception;)V"));
        StartTimeStats.getInstance().stopMeasure("Loauth/signpost/exception/OAuthCommunicationException;-><init>(Ljava/lang/Exception;)V");
    }

    public OAuthCommunicationException(String s, String s2) {
        this(s, s2, logAndGetStats("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthCommunicationException;-><init>(Ljava/lang/String;Ljava/lang/String;)V"));
        StartTimeStats.getInstance().stopMeasure("Loauth/signpost/exception/OAuthCommunicationException;-><init>(Ljava/lang/String;Ljava/lang/String;)V");
    }

    public String getResponseBody() {
    	Logger.d("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthCommunicationException;->getResponseBody()Ljava/lang/String;");
        // When the SDK is disabled the stored body is not read, and the caller gets DexBridge's
        // generated object for String instead.
        if(!DexBridge.isSDKEnabled("oauth.signpost")){
        	return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats.getInstance().startMeasure("oauth.signpost", "Loauth/signpost/exception/OAuthCommunicationException;->getResponseBody()Ljava/lang/String;");
        String temp = safedk_OAuthCommunicationException_getResponseBody_444d2f2bcfd5e763b6c275bb4a0333ec();
        StartTimeStats.getInstance().stopMeasure("Loauth/signpost/exception/OAuthCommunicationException;->getResponseBody()Ljava/lang/String;");
        return temp;
    }
}
