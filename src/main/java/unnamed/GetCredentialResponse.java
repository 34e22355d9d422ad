/*
 * Holds the credential a provider returned, as CredentialManagerProvider builds it from the
 * androidx response.
 */
package unnamed;

/**
 * The answer to a credential request.
 */
public final class GetCredentialResponse {
    public final Credential credential;

    public GetCredentialResponse(Credential credential) {
        this.credential = credential;
    }

    @Override
    public String toString() {
        // Only the type is printed; the data bundle, which may hold a token, is left out.
        return "GetCredentialResponse{type=" + credential.type + "}";
    }
}
