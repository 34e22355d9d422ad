/*
 * Wraps this package's Google ID options into one androidx.credentials request, keeping their
 * order.
 */
package unnamed;

import androidx.credentials.CredentialOption;

import java.util.ArrayList;
import java.util.List;

/**
 * A credential request made of options, as an androidx.credentials request.
 */
public final class GetCredentialRequest {
    /**
     * Package-private so CredentialManagerProvider can hand it to the androidx provider.
     */
    final androidx.credentials.GetCredentialRequest request;

    public GetCredentialRequest(List<GetGoogleIdOption> options) {
        List<CredentialOption> credentialOptions = new ArrayList<>();
        // Each option contributes the googleid library option it holds, in list order.
        for (GetGoogleIdOption option : options) {
            credentialOptions.add(option.option);
        }
        request = new androidx.credentials.GetCredentialRequest(credentialOptions);
    }
}
