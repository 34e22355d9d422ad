/*
 * Describes a failed charge during order validation as a LogMessage. It carries a format template,
 * a short summary, level 4 and three JSON fields built from the purchase id, order id and session.
 * The same three strings are also kept as fields, and they drive equals, hashCode and toString.
 */
package unnamed;

import kotlinx.serialization.json.JsonElement;

public final class LogOrderValidationChargeFail extends LogMessage {
    public final String purchaseId;
    public final String orderId;
    public final String session;

    public LogOrderValidationChargeFail(String purchaseId, String orderId, String session) {
        // Level 4 goes to info output in Logger2.log and passes Logger2.isLoggable only when the
        // boot log severity is "info", whose threshold is 4.
        super("Charge fail. purchaseId: %s, orderId: %s, sessionToken: %s", "Charge failed", 4, LogOrderValidationChargeFail.buildFields(purchaseId, orderId, session));
        this.purchaseId = purchaseId;
        this.orderId = orderId;
        this.session = session;
    }

    /**
     * The method is static because it runs inside the super call, before the instance fields are
     * set. Each string is encoded with the default codec and the string serializer, and the array
     * order is purchaseId, orderId, session.
     */
    private static ValuePair[] buildFields(String purchaseId, String orderId, String session) {
        ValuePair[] fields = new ValuePair[3];
        DefaultJsonCodec json = JsonCodec.DEFAULT;
        StringSerializer serializer = StringSerializer.INSTANCE;
        JsonElement purchaseIdElement = EffectHandler.encodeToElement(json, purchaseId, serializer);
        fields[0] = new ValuePair("purchaseId", purchaseIdElement);
        JsonElement orderIdElement = EffectHandler.encodeToElement(json, orderId, serializer);
        fields[1] = new ValuePair("orderId", orderIdElement);
        JsonElement sessionElement = EffectHandler.encodeToElement(json, session, serializer);
        fields[2] = new ValuePair("session", sessionElement);
        return fields;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LogOrderValidationChargeFail)) {
            return false;
        }
        LogOrderValidationChargeFail other = (LogOrderValidationChargeFail) object;
        // The fields are compared through StateFactory.areEqual, and equality needs all three of
        // them to match.
        if (!StateFactory.areEqual(this.purchaseId, other.purchaseId)) {
            return false;
        }
        if (!StateFactory.areEqual(this.orderId, other.orderId)) {
            return false;
        }
        if (!StateFactory.areEqual(this.session, other.session)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode is called directly on purchaseId and session, so those two must be non-null
        // here. Equal instances get equal hashes because the same three strings feed both equals
        // and hashCode.
        int n = this.purchaseId.hashCode();
        return this.session.hashCode() + HashHelper.combineHash(this.orderId, n * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LogOrderValidationChargeFail(purchaseId=").append(this.purchaseId).append(", orderId=").append(this.orderId).append(", session=");
        return TextBuilders.appendWithSuffix(builder, this.session, ')');
    }
}
