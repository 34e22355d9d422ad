/*
 * An IOException that wraps any Throwable. Its message is "Unexpected " plus the cause's simple
 * class name, followed by whatever HashUtils.appendMessage builds after ": " when the cause has a
 * message. For example, an IllegalStateException with no message gives "Unexpected
 * IllegalStateException".
 */
package unnamed;

import java.io.IOException;

public final class WrappedIOException extends IOException {
    public WrappedIOException(Throwable th) {
        super("Unexpected " + th.getClass().getSimpleName() + (th.getMessage() != null ? HashUtils.appendMessage(th, new StringBuilder(": ")) : ""), th);
    }
}
