package unnamed;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

/**
 * A source of credentials, which answers a request through the callback on the executor.
 */
public interface CredentialProvider {
    boolean isAvailableOnDevice();

    void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                         Executor executor, CredentialCallback callback);
}
