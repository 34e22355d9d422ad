package unnamed;

import android.os.Bundle;

/**
 * A credential of a type that androidx.credentials has no class for, such as a Google ID token.
 */
public class CustomCredential extends Credential {
    public CustomCredential(String type, Bundle data) {
        super(type, data);
    }
}
