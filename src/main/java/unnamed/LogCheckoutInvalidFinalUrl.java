/*
 * Log event for a checkout that failed on an invalid parsed URL. It passes the superclass a format
 * message, a plain message, the number 2 and one parsedUrl field encoded as a JSON string. It
 * compares, hashes and prints by parsedUrl alone.
 */
package unnamed;

public final class LogCheckoutInvalidFinalUrl extends CheckoutCallbackSource {

    public final String parsedUrl;

    public LogCheckoutInvalidFinalUrl(String str) {
        super("Could not open checkout - Parsed URL invalid: %s", "Could not open checkout - Parsed URL invalid", 2,
                new LogField[]{new LogField("parsedUrl",
                        EffectHandler.encodeToJsonElement(JsonConfig.DEFAULT, str, StringSerializer.INSTANCE))});
        this.parsedUrl = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogCheckoutInvalidFinalUrl)) {
            return false;
        }
        LogCheckoutInvalidFinalUrl logCheckoutInvalidFinalUrl = (LogCheckoutInvalidFinalUrl) obj;
        return ObjectUtils.areEqual(this.parsedUrl, logCheckoutInvalidFinalUrl.parsedUrl);
    }

    @Override
    public final int hashCode() {
        // Matches equals, which also looks only at parsedUrl.
        return this.parsedUrl.hashCode();
    }

    @Override
    public final String toString() {
        return StringConcat.appendAndBuild(new StringBuilder("LogCheckoutInvalidFinalUrl(parsedUrl="), this.parsedUrl, ')');
    }
}
