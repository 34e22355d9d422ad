// Stands in for BidMachine's protobuf SDK event; its wire form is a protobuf Struct of the set fields.
package io.bidmachine.protobuf.analytics.events;

import com.google.protobuf.StringValue;
import com.google.protobuf.Struct;
import com.google.protobuf.Timestamp;
import com.google.protobuf.Value;

import io.bidmachine.protobuf.sdk.Error;

public final class SDKEvent {

    private final Struct fields;

    private SDKEvent(Struct fields) {
        this.fields = fields;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes a protobuf Struct keyed by field name, unlike a generated SDKEvent, which encodes its
     * own numbered fields.
     */
    public byte[] toByteArray() {
        return fields.toByteArray();
    }

    public static final class Builder {
        private final Struct.Builder fields = Struct.newBuilder();

        private Builder put(String name, Value value) {
            fields.putFields(name, value);
            return this;
        }

        private Builder putNumber(String name, double number) {
            return put(name, Value.newBuilder().setNumberValue(number).build());
        }

        private Builder putString(String name, String text) {
            return put(name, Value.newBuilder().setStringValue(text).build());
        }

        private Builder putStruct(String name, Struct struct) {
            return put(name, Value.newBuilder().setStructValue(struct).build());
        }

        public Builder setAction(int action) {
            return putNumber("action", action);
        }

        public Builder setBillable(boolean billable) {
            return put("billable", Value.newBuilder().setBoolValue(billable).build());
        }

        public Builder setContext(Struct context) {
            return putStruct("context", context);
        }

        /**
         * Keeps the time as milliseconds rather than a Timestamp: 2 s and 500,000,400 ns give
         * 2,500, dropping the sub-millisecond rest.
         */
        public Builder setStartTime(Timestamp time) {
            return putNumber("start_time", time.getSeconds() * 1000 + time.getNanos() / 1_000_000);
        }

        public Builder setFinishTime(Timestamp time) {
            return putNumber("finish_time", time.getSeconds() * 1000 + time.getNanos() / 1_000_000);
        }

        public Builder setAdType(StringValue adType) {
            return putString("ad_type", adType.getValue());
        }

        public Builder setNetwork(StringValue network) {
            return putString("network", network.getValue());
        }

        public Builder setPrice(double price) {
            return putNumber("price", price);
        }

        public Builder setCustomParams(Struct params) {
            return putStruct("custom_params", params);
        }

        public Builder setError(Error.Builder error) {
            return putStruct("error", error.toStruct());
        }

        public SDKEvent build() {
            return new SDKEvent(fields.build());
        }
    }
}
