package unnamed;

/**
 * Small string helpers.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** Joins the two strings with the separator between them, e.g. ("a", " ", "b") gives "a b". */
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** Appends the throwable's message to the builder and returns the whole text, e.g. ": " + message. */
    public static String appendMessage(Throwable throwable, StringBuilder builder) {
        return builder.append(throwable.getMessage()).toString();
    }
}
