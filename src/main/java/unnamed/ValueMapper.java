/*
 * Converts a value with one of two static InMobi functions, chosen by kind.
 */
package unnamed;

public final class ValueMapper implements ContextScope {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Any nonzero kind treats the input as a String and passes it to z20.a. Kind 0 requires a
        // b8 and passes it to x.a.
        if (this.kind != 0) {
            return com.inmobi.media.z20.a((String) value);
        }
        return com.inmobi.media.x.a((com.inmobi.media.b8) value);
    }
}
