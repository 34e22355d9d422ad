package unnamed;

/**
 * Builds log and callback texts from exceptions.
 */
public final class ExceptionMessages {
    private ExceptionMessages() {
    }

    /** Appends the exception's message to the prefix already in the builder, e.g. "Top-level exception: boom". */
    public static String describe(Throwable throwable, StringBuilder prefix) {
        return prefix.append(throwable.getMessage()).toString();
    }
}
