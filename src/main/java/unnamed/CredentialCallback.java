package unnamed;

/**
 * Receives a credential request's outcome: a GetCredentialResponse, or a CredentialBase error.
 */
public interface CredentialCallback {
    void onResult(Object result);

    void onError(Object error);
}
