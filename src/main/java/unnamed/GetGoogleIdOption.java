package unnamed;

/**
 * Asks for a Google ID token for the given server client id (the googleid library's option).
 */
public final class GetGoogleIdOption {
    final com.google.android.libraries.identity.googleid.GetGoogleIdOption option;

    public GetGoogleIdOption(String serverClientId) {
        option = new com.google.android.libraries.identity.googleid.GetGoogleIdOption.Builder()
                .setServerClientId(serverClientId)
                .build();
    }
}
