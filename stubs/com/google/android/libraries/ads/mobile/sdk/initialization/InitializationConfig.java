/* Stand-in for the ads SDK's initialization settings (see MobileAds). */
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationConfig {
    private InitializationConfig() {
    }

    public static final class Builder {
        /**
         * The application id is ignored here, unlike in the SDK.
         */
        public Builder(String applicationId) {
        }

        public InitializationConfig build() {
            return new InitializationConfig();
        }
    }
}
