/*
 * Fixed level-3 log message with no parameters, reporting that a foreground service could not
 * start without a manifest declaration; every instance equals every other.
 */
package unnamed;

public final class ForegroundServiceManifestError extends LogMessage {
    public static final ForegroundServiceManifestError FOREGROUND_SERVICE_MANIFEST = new ForegroundServiceManifestError(
            "Could not start foreground service. Manifest declaration not found",
            "Could not start foreground service. Manifest declaration not found", 3, new LogParam[0]);

    public ForegroundServiceManifestError(String format, String message, int level, LogParam[] params) {
        super(format, message, level, params);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ForegroundServiceManifestError;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats any two instances as
        // equal.
        return -960237477;
    }

    @Override
    public String toString() {
        return "LogCheckoutForegroundServiceManifest";
    }
}
