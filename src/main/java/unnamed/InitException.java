/*
 * Firebase exception for initialization failures, built with or without a message.
 */
package unnamed;

import com.google.firebase.FirebaseException;

public final class InitException extends FirebaseException {
    public InitException(String message) {
        super(message);
    }

    public InitException() {
    }
}
