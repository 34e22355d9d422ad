// Stands in for Moloco/BidMachine helpers (R8 name freeze.d): a media source type, with static
// connection and protobuf value helpers.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze;

import com.google.protobuf.ListValue;
import com.google.protobuf.NullValue;
import com.google.protobuf.StringValue;
import com.google.protobuf.Value;

import java.net.HttpURLConnection;
import java.util.Collection;

public interface d {

    /** Disconnects, ignoring a null connection and any failure. */
    static void l(HttpURLConnection connection) {
        if (connection == null) return;
        try {
            connection.disconnect();
        } catch (Throwable ignored) {
        }
    }

    static StringValue u(String text) {
        return StringValue.of(text);
    }

    /** The protobuf Value of a null, text, number, boolean or collection of those; null otherwise. */
    static Value y(Object value) {
        if (value == null) return Value.newBuilder().setNullValue(NullValue.NULL_VALUE).build();
        if (value instanceof CharSequence) return Value.newBuilder().setStringValue(value.toString()).build();
        if (value instanceof Number) return Value.newBuilder().setNumberValue(((Number) value).doubleValue()).build();
        if (value instanceof Boolean) return Value.newBuilder().setBoolValue((Boolean) value).build();
        if (value instanceof Collection) {
            ListValue.Builder list = ListValue.newBuilder();
            for (Object item : (Collection<?>) value) {
                Value itemValue = y(item);
                if (itemValue == null) return null;
                list.addValues(itemValue);
            }
            return Value.newBuilder().setListValue(list).build();
        }
        return null;
    }
}
