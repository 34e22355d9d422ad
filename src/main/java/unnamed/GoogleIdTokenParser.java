package unnamed;

import android.os.Bundle;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

/**
 * Reads a Google ID token credential's data with the googleid library.
 */
public final class GoogleIdTokenParser {
    public final String idToken;

    private GoogleIdTokenParser(String idToken) {
        this.idToken = idToken;
    }

    /** Throws the library's GoogleIdTokenParsingException when the data holds no ID token. */
    public static GoogleIdTokenParser fromBundle(Bundle data) {
        return new GoogleIdTokenParser(GoogleIdTokenCredential.createFrom(data).getIdToken());
    }
}
