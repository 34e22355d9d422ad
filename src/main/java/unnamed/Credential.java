package unnamed;

import android.os.Bundle;

/**
 * A credential that a provider returned: its type and its data.
 */
public abstract class Credential {
    public final String type;
    public final Bundle data;

    protected Credential(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }

    /** The credential of an androidx.credentials response. */
    static Credential from(androidx.credentials.Credential credential) {
        if (credential instanceof androidx.credentials.CustomCredential) {
            return new CustomCredential(credential.getType(), credential.getData());
        }
        return new Credential(credential.getType(), credential.getData()) {
        };
    }
}
