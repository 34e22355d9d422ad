/*
 * Checks that exception classes from bundled libraries hand back their constructor arguments as
 * message, response body, code, size or cause. It also checks that once the DexBridge
 * disabled-SDKs system property names their package, the same constructors give a disabled
 * message, no cause and zero codes. The property is JVM-wide, so enableAll clears it after every
 * test so that later tests see every SDK enabled.
 */
package oauth.signpost.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.evernote.android.job.JobProxyIllegalStateException;
import com.google.android.exoplayer2.drm.DecryptionException;
import com.safedk.android.internal.DexBridge;
import com.smaato.sdk.core.network.exception.HttpsOnlyPolicyViolationException;
import com.tonyodev.fetch.exception.EnqueueException;
import com.tonyodev.fetch.exception.InvalidStatusException;

import org.java_websocket.exceptions.IncompleteHandshakeException;
import org.java_websocket.exceptions.LimitExedeedException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library exceptions the bundled SDKs throw, as their callers read them back. */
@RunWith(RobolectricTestRunner.class)
public class LibraryExceptionsTest {

    @After
    public void enableAll() {
        System.clearProperty(DexBridge.DISABLED_SDKS_PROPERTY);
    }

    @Test
    public void carryTheirMessagesCodesAndCauses() {
        IllegalStateException cause = new IllegalStateException("socket closed");
        assertEquals("401 body", new OAuthCommunicationException("Unauthorized", "401 body").getResponseBody());
        assertSame(cause, new OAuthMessageSignerException(cause).getCause());
        assertEquals("no token", new OAuthExpectationFailedException("no token").getMessage());
        // With only a message, the close code is 1009, while the no-argument constructor in the
        // disabled test gives 0.
        assertEquals(1009, new LimitExedeedException("too big").getCloseCode());
        assertEquals(4096, new IncompleteHandshakeException(4096).getPreferedSize());
        assertEquals(404, new InvalidStatusException("not found", 404).getErrorCode());
        assertEquals(6, new DecryptionException(6, "bad key").getErrorCode());
        assertSame(cause, new JobProxyIllegalStateException(cause).getCause());
        // toString wraps the URL as violatedUrl='…'. Smaato is not in the disabled list of the
        // second test.
        assertEquals("HttpsOnlyPolicyViolationException{violatedUrl='http://ads.example/x'}",
                new HttpsOnlyPolicyViolationException("http://ads.example/x").toString());
    }

    @Test
    public void aDisabledSdkHidesThem() {
        // The value is a comma-separated list of package names. The test expects the
        // com.google.android.exoplayer entry to also cover DecryptionException from the exoplayer2
        // package.
        System.setProperty(DexBridge.DISABLED_SDKS_PROPERTY,
                "oauth.signpost,org.java_websocket,com.tonyodev.fetch,com.google.android.exoplayer,com.evernote.android.job");
        OAuthException signing = new OAuthMessageSignerException(new IllegalStateException("x"));
        // Even with a cause given, a disabled SDK's exception keeps neither its message nor its
        // cause.
        assertEquals(OAuthException.SDK_DISABLED_MESSAGE, signing.getMessage());
        assertNull(signing.getCause());
        assertEquals(0, new LimitExedeedException().getCloseCode());
        EnqueueException enqueue = new EnqueueException("queue full", 7);
        // The message names the disabled package, and the code 7 passed in reads back as 0.
        assertEquals("SafeDK: SDK com.tonyodev.fetch has been disabled", enqueue.getMessage());
        assertEquals(0, enqueue.getErrorCode());
        assertEquals(0, new DecryptionException(6, "bad key").getErrorCode());
        assertEquals("SafeDK: SDK com.evernote.android.job has been disabled", new JobProxyIllegalStateException("x").getMessage());
    }
}
