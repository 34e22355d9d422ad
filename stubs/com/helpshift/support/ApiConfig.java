// Stand-in for Helpshift's per-request configuration.
package com.helpshift.support;

public class ApiConfig {
    public final Metadata customMetadata;

    private ApiConfig(Metadata customMetadata) {
        this.customMetadata = customMetadata;
    }

    public static class Builder {
        private Metadata customMetadata;

        public Builder setCustomMetadata(Metadata metadata) {
            customMetadata = metadata;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(customMetadata);
        }
    }
}
