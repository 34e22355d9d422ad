/*
 * Builds a credential-creation exception whose type string is either chosen from an int code or
 * passed in directly.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;

public final class CreateCredentialFailureException extends CreateCredentialException {
    public CreateCredentialFailureException(String str, int i) {
        // Code 2 maps to TYPE_UNKNOWN; any other value, including 0 or a negative number, maps to
        // TYPE_USER_CANCELED.
        super(i == 2 ? "android.credentials.CreateCredentialException.TYPE_UNKNOWN" : "android.credentials.CreateCredentialException.TYPE_USER_CANCELED", str);
    }

    public CreateCredentialFailureException(String type, CharSequence message) {
        super(type, message);
    }
}
