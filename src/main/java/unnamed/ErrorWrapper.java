package unnamed;

/**
 * An unchecked error, with or without a message.
 */
public class ErrorWrapper extends RuntimeException {

    public ErrorWrapper() {
    }

    public ErrorWrapper(String message) {
        super(message);
    }
}
