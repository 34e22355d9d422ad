// Stand-in for Ably's checked exception.
package io.ably.lib.types;

public class AblyException extends Exception {
    public AblyException(String message) {
        super(message);
    }
}
