/*
 * Stand-in for the consent SDK's error (see UserMessagingPlatform); raised only when a test makes
 * the form fail to load.
 */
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
