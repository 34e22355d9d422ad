/*
 * Signals that an OAuth step met an unexpected state. Its one public constructor logs and times
 * through the base class helpers and keeps the message only while the oauth.signpost SDK is
 * enabled.
 */
package oauth.signpost.exception;

import com.safedk.android.analytics.StartTimeStats;

public class OAuthExpectationFailedException extends OAuthException {

	/**
	 * The StartTimeStats parameter only selects this overload.
	 */
	private OAuthExpectationFailedException(String s,StartTimeStats startTimeStats) {
		super(logAndStartMeasure("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthExpectationFailedException;-><init>(Ljava/lang/String;)V",
				"oauth.signpost|Loauth/signpost/exception/OAuthExpectationFailedException;-><init>(Ljava/lang/String;)V") ? s : SDK_DISABLED_MESSAGE);
	}

    public OAuthExpectationFailedException(String s) {
        this(s, logAndGetStats("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthExpectationFailedException;-><init>(Ljava/lang/String;)V"));
        StartTimeStats.getInstance().stopMeasure("Loauth/signpost/exception/OAuthExpectationFailedException;-><init>(Ljava/lang/String;)V");
    }
}
