/*
 * Adapts an androidx.credentials provider to this package's CredentialProvider. A request is
 * unwrapped to the androidx request it holds, and the androidx callback is wrapped so a result
 * comes back as this package's GetCredentialResponse, while errors pass through or are rebuilt as
 * CredentialException.
 */
package unnamed;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialProviderFrameworkImpl;
import androidx.credentials.exceptions.GetCredentialException;

import java.util.concurrent.Executor;

/**
 * A credential provider of androidx.credentials: by default the platform Credential Manager (API 34+), which is
 * available only where the device has the credential service.
 */
public class CredentialManagerProvider implements CredentialProvider {
    private final androidx.credentials.CredentialProvider provider;

    /**
     * The public constructor uses the platform framework provider; CredentialProviderResolver
     * passes its best available provider through the package-private one.
     */
    public CredentialManagerProvider(Context context) {
        this(new CredentialProviderFrameworkImpl(context));
    }

    CredentialManagerProvider(androidx.credentials.CredentialProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean isAvailableOnDevice() {
        return provider.isAvailableOnDevice();
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                Executor executor, final CredentialCallback callback) {
        // Only the inner androidx request is passed on; the cancellation signal and executor are
        // handed over unchanged.
        provider.onGetCredential(context, request.request, cancellationSignal, executor,
                new CredentialManagerCallback<androidx.credentials.GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(androidx.credentials.GetCredentialResponse result) {
                        // Credential.from makes a CustomCredential for an androidx
                        // CustomCredential, such as a Google ID token, and a plain Credential of
                        // the same type and data otherwise.
                        callback.onResult(new GetCredentialResponse(Credential.from(result.getCredential())));
                    }

                    @Override
                    public void onError(GetCredentialException e) {
                        // An error already of this package's CredentialBase passes through as it
                        // is; any other keeps its type and message inside a CredentialException.
                        callback.onError(e instanceof CredentialBase ? e : new CredentialException(e.getType(), e.getErrorMessage()));
                    }
                });
    }
}
