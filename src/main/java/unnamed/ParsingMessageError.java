/*
 * Holds one shared log message, "Parsing message", at level 4 with no arguments. Every instance
 * compares equal to every other.
 */
package unnamed;

public final class ParsingMessageError extends LogMessage {
    public static final ParsingMessageError INSTANCE = new ParsingMessageError("Parsing message", null, 4, new LogArgument[0]);

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Any ParsingMessageError equals any other, which is why hashCode returns one constant.
        if (this != obj) {
            return (obj instanceof ParsingMessageError) && true;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1608678788;
    }

    @Override // java.lang.Object
    public final String toString() {
        // This text differs from the message passed to the superclass.
        return "LogCheckoutDeeplinkParsing";
    }

    public ParsingMessageError(String message, String details, int level, LogArgument[] arguments) {
        super(message, details, level, arguments);
    }
}
