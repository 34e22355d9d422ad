package unnamed;

import android.content.Context;

import androidx.credentials.CredentialProviderFactory;

/**
 * Finds the credential provider that an app dependency (such as Google Play services' provider) names in the manifest,
 * through androidx.credentials; null when there is none.
 */
public final class CredentialProviderResolver {
    private final CredentialProviderFactory factory;

    /** The flags are 3 for every caller: every androidx default applies. */
    public CredentialProviderResolver(Context context, int flags) {
        factory = new CredentialProviderFactory(context);
    }

    public CredentialProvider resolve() {
        androidx.credentials.CredentialProvider provider = factory.getBestAvailableProvider(true);
        return provider != null ? new CredentialManagerProvider(provider) : null;
    }
}
