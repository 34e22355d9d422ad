/*
 * Encodes a compliance record as two named fields. privacyContext comes from the value's
 * ComplianceInfoImpl form, and productIdOrigin is always written as EVENT_OVERRIDE whatever the
 * input holds.
 */
package unnamed;

import java.io.IOException;

public final class PrivacyContextEncoder implements ValueEncoder {

    public static final PrivacyContextEncoder INSTANCE = new PrivacyContextEncoder();
    public static final FieldKey PRIVACY_CONTEXT_DESCRIPTOR = FieldKey.of("privacyContext");
    public static final FieldKey PRODUCT_ID_ORIGIN_DESCRIPTOR = FieldKey.of("productIdOrigin");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        ComplianceInfo complianceInfo = (ComplianceInfo) value;
        EncoderContext context = (EncoderContext) target;
        // This cast makes any ComplianceInfo that is not a ComplianceInfoImpl fail with
        // ClassCastException.
        context.add(PRIVACY_CONTEXT_DESCRIPTOR, ((ComplianceInfoImpl) complianceInfo).privacyContext);
        context.add(PRODUCT_ID_ORIGIN_DESCRIPTOR, ProductIdOrigin.EVENT_OVERRIDE);
    }
}
