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
}
