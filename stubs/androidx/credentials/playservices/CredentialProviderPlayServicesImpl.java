// Stand-in for androidx.credentials' Google Play services provider (credentials-play-services-auth over Google Sign-In,
// which no registry serves): no Google account is signed in here, so a request is cancelled, as when the user dismisses
// the account picker, unless a test signs one in. Then it answers a Google ID token credential whose unsigned token
// names the account (sub) and the requesting server client id (aud).
package androidx.credentials.playservices;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class CredentialProviderPlayServicesImpl implements CredentialProvider {
    private static String accountId;
    private static String email;

    public static void signIn(String id, String mail) {
        accountId = id;
        email = mail;
    }

    public static void signOut() {
        accountId = null;
        email = null;
    }

    public CredentialProviderPlayServicesImpl(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        // Always true here, whereas the library's provider reports availability according to
        // whether Google Play services is usable on the device.
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal, Executor executor,
                                CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        GetGoogleIdOption option = null;
        for (CredentialOption each : request.getCredentialOptions()) {
            if (each instanceof GetGoogleIdOption) option = (GetGoogleIdOption) each;
        }
        if (option == null) {
            executor.execute(() -> callback.onError(new NoCredentialException("No Google ID option was requested")));
        } else if (accountId == null) {
            executor.execute(() -> callback.onError(new GetCredentialCancellationException("No Google account was chosen")));
        } else {
            GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                    .setId(email).setIdToken(idToken(option.getServerClientId())).build();
            executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
        }
    }

    private static String idToken(String serverClientId) {
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("aud", serverClientId)
                    .put("sub", accountId).put("email", email);
            return encode(header) + "." + encode(claims) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal, Executor executor,
                                   CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        // Throws, whereas the library's provider creates password and passkey credentials and
        // reports failures to the callback.
        throw new UnsupportedOperationException("Saving credentials is not part of this stand-in");
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal, Executor executor,
                                  CredentialManagerCallback<Void, ClearCredentialException> callback) {
        signOut();
        executor.execute(() -> callback.onResult(null));
    }
}
