/*
 * Reports a failure while signing an OAuth message, built from either a text message or a causing
 * exception. Both public constructors log and start a measure through a private overload, then
 * stop the measure afterwards, using the base class helpers.
 */
package oauth.signpost.exception;

import com.safedk.android.analytics.StartTimeStats;

public class OAuthMessageSignerException extends OAuthException {

	private OAuthMessageSignerException(String s,StartTimeStats startTimeStats) {
		super(logAndStartMeasure("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthMessageSignerException;-><init>(Ljava/lang/String;)V",
				"oauth.signpost|Loauth/signpost/exception/OAuthMessageSignerException;-><init>(Ljava/lang/String;)V") ? s : SDK_DISABLED_MESSAGE);
	}

	/**
	 * Evaluates logAndStartMeasure as the this() argument, so the enabled flag is known before the
	 * base constructor runs.
	 */
	private OAuthMessageSignerException(Exception exception,StartTimeStats startTimeStats) {
		this(exception, logAndStartMeasure("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthMessageSignerException;-><init>(Ljava/lang/Exception;)V",
				"oauth.signpost|Loauth/signpost/exception/OAuthMessageSignerException;-><init>(Ljava/lang/Exception;)V"));
	}

	// With the SDK disabled the cause is dropped; the base class then carries the disabled message.
	private OAuthMessageSignerException(Exception exception, boolean sdkEnabled) {
		// An Exception argument resolves to the base Throwable constructor, whose message is the
		// cause's toString(), such as "java.io.IOException: closed".
		super(sdkEnabled ? exception : null);
	}

	public OAuthMessageSignerException(Exception exception) {
		this(exception, logAndGetStats("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthMessageSignerException;-><init>(Ljava/lang/Exception;)V"));
		StartTimeStats.getInstance().stopMeasure("Loauth/signpost/exception/OAuthMessageSignerException;-><init>(Ljava/lang/Exception;)V");
	}

	/**
	 * On the message-only path, the enabled check is inlined in the private overload's super call.
	 */
	public OAuthMessageSignerException(String s) {
		this(s, logAndGetStats("OauthSignpost|SafeDK: Execution> Loauth/signpost/exception/OAuthMessageSignerException;-><init>(Ljava/lang/String;)V"));
		StartTimeStats.getInstance().stopMeasure("Loauth/signpost/exception/OAuthMessageSignerException;-><init>(Ljava/lang/String;)V");
	}
}
