// Stand-in for the Iterable SDK's IterableConfig (not served here): the handlers and allowed
// link protocols given at initialization.
package com.iterable.iterableapi;

import androidx.annotation.NonNull;

/**
 * Only three of the SDK's options are kept; other Builder setters, such as setPushIntegrationName,
 * do not exist in this stub.
 */
public class IterableConfig {
    final String[] allowedProtocols;
    final IterableInAppHandler inAppHandler;
    final IterableUrlHandler urlHandler;

    private IterableConfig(Builder builder) {
        allowedProtocols = builder.allowedProtocols;
        inAppHandler = builder.inAppHandler;
        urlHandler = builder.urlHandler;
    }

    public static class Builder {
        private String[] allowedProtocols = new String[0];
        private IterableInAppHandler inAppHandler;
        private IterableUrlHandler urlHandler;

        @NonNull
        public Builder setAllowedProtocols(@NonNull String[] allowedProtocols) {
            this.allowedProtocols = allowedProtocols;
            return this;
        }

        @NonNull
        public Builder setInAppHandler(@NonNull IterableInAppHandler inAppHandler) {
            this.inAppHandler = inAppHandler;
            return this;
        }

        @NonNull
        public Builder setUrlHandler(@NonNull IterableUrlHandler urlHandler) {
            this.urlHandler = urlHandler;
            return this;
        }

        @NonNull
        public IterableConfig build() {
            return new IterableConfig(this);
        }
    }
}
