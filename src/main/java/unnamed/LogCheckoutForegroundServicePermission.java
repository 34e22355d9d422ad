/*
 * Defines one shared log message for a missing foreground-service permission, with identical short
 * and long text and no parameters.
 */
package unnamed;

public final class LogCheckoutForegroundServicePermission extends LogMessage {
    public static final LogCheckoutForegroundServicePermission instance = new LogCheckoutForegroundServicePermission("Could not start foreground service. Permission not found", "Could not start foreground service. Permission not found", 3, new LogParam[0]);

    public LogCheckoutForegroundServicePermission(String str, String str2, int i, LogParam[] logParamArr) {
        super(str, str2, i, logParamArr);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two instances of this class are equal, and hashCode returns one fixed value, so
        // equality and hashing stay consistent with each other.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogCheckoutForegroundServicePermission)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -864506629;
    }

    @Override
    public final String toString() {
        return "LogCheckoutForegroundServicePermission";
    }
}
