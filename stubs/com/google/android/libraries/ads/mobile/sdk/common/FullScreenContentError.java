/* Stand-in for the ads SDK's show error (see MobileAds). */
package com.google.android.libraries.ads.mobile.sdk.common;

public final class FullScreenContentError {
    private final String message;

    public FullScreenContentError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
