package unnamed;

import androidx.credentials.exceptions.GetCredentialException;

/**
 * A credential request's failure: androidx.credentials' GetCredentialException with its type (e.g.
 * "android.credentials.GetCredentialException.TYPE_USER_CANCELED") and message.
 */
public abstract class CredentialBase extends GetCredentialException {
    protected CredentialBase(String type, CharSequence message) {
        super(type, message);
    }
}
