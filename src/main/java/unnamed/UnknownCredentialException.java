/*
 * Represents a credential retrieval error whose type is the platform's unknown-type constant,
 * carrying the given message.
 */
package unnamed;

public final class UnknownCredentialException extends CredentialBase {
    public UnknownCredentialException(final String s) {
        super("android.credentials.GetCredentialException.TYPE_UNKNOWN", s);
    }
}
