/*
 * Log message for a failed price-point retrieval, carrying the error text both as a field and as
 * one JSON-encoded key-value entry.
 */
package unnamed;

public final class PricePointFailEvent extends LogMessage {
    public final String errorMessage;

    public PricePointFailEvent(String errorMessage) {
        // The error message is encoded as a JSON string element under the key errorMessage; null
        // and 4 are passed unchanged to the base message.
        super(null, "Failed to retrieve Price Points", 4, new KeyValue[]{new KeyValue("errorMessage", EffectHandler.encodeToElement(JsonProvider.DEFAULT, errorMessage, TextSerializer.INSTANCE))});
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PricePointFailEvent)) {
            return false;
        }
        PricePointFailEvent event = (PricePointFailEvent) other;
        // Equality depends only on the error message, compared null-safely.
        return ObjectUtil.areEqual(this.errorMessage, event.errorMessage);
    }

    @Override
    public final int hashCode() {
        return this.errorMessage.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LogPricePointCallbackFail(errorMessage=");
        builder.append(this.errorMessage);
        builder.append(')');
        return builder.toString();
    }
}
