/* Stand-in for the consent SDK's error (see UserMessagingPlatform); never raised here. */
package com.google.android.ump;

public final class FormError {
    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
