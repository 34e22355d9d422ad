// Stands in for BidMachine's protobuf SDK error: the error and its reason, each a code and a description.
package io.bidmachine.protobuf.sdk;

import com.google.protobuf.Struct;
import com.google.protobuf.Value;

public final class Error {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Data error;
        private Data reason;

        /**
         * A null error or reason is stored and left out of toStruct; protobuf-generated setters
         * throw NullPointerException on null.
         */
        public Builder setError(Data error) {
            this.error = error;
            return this;
        }

        public Builder setReason(Data reason) {
            this.reason = reason;
            return this;
        }

        /** As a Struct: "error" and, when set, "reason". */
        public Struct toStruct() {
            Struct.Builder struct = Struct.newBuilder();
            if (error != null) struct.putFields("error", Value.newBuilder().setStructValue(error.toStruct()).build());
            if (reason != null) struct.putFields("reason", Value.newBuilder().setStructValue(reason.toStruct()).build());
            return struct.build();
        }
    }

    public static final class Data {
        private final int code;
        private final String description;

        private Data(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public static DataBuilder newBuilder() {
            return new DataBuilder();
        }

        Struct toStruct() {
            return Struct.newBuilder()
                    .putFields("code", Value.newBuilder().setNumberValue(code).build())
                    .putFields("description", Value.newBuilder().setStringValue(description == null ? "" : description).build())
                    .build();
        }
    }

    public static final class DataBuilder {
        private int code;
        private String description;

        public DataBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        /**
         * Null is kept and written as an empty string, unlike protobuf setters, which throw.
         */
        public DataBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Data build() {
            return new Data(code, description);
        }
    }
}
