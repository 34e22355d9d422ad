// Stands in for BidMachine's value converter (R8 name nativead.utils.a): reads numbers and text from values.
package io.bidmachine.nativead.utils;

public class a {

    public final int kind;

    public a(int kind) {
        this.kind = kind;
    }

    public Float n(Object value) {
        return value instanceof Float || value instanceof Double ? ((Number) value).floatValue() : null;
    }

    public Integer o(Object value) {
        return value instanceof Integer || value instanceof Long || value instanceof Short ? ((Number) value).intValue() : null;
    }

    public String p(Object value) {
        return value instanceof CharSequence ? value.toString() : null;
    }
}
