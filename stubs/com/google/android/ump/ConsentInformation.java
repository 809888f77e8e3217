/* Stand-in for the consent SDK's state (see UserMessagingPlatform): outside the EEA. */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    /** The SDK's consent status values that the app names. */
    public @interface ConsentStatus {
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
    }

    ConsentInformation() {
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    /** Succeeds on the main looper, as the SDK answers after its network round trip. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public int getConsentStatus() {
        // Stays NOT_REQUIRED even when a test sets formAvailable, whereas the SDK reports the
        // status its update returned.
        return ConsentStatus.NOT_REQUIRED;
    }

    /** Set only by tests: a consent form is available, as for a user in the EEA. */
    public static boolean formAvailable;

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }
}
