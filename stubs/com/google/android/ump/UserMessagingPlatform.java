/*
 * Stand-in for Google's consent SDK (UMP), which no registry here serves. It answers as for a user
 * outside the EEA: the info update succeeds, consent is not required and no form is shown. Tests
 * may make a form available (ConsentInformation.formAvailable) and make it fail to load.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    /** Set only by tests: the form fails to load, as without a network. */
    public static boolean formLoadFails;

    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    /** Consent is not required, so no form shows and the listener completes without an error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        // Even with ConsentInformation.formAvailable set, no form loads or shows here, and
        // formLoadFails has no effect on this call.
        listener.onConsentFormDismissed(null);
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        if (formLoadFails) {
            onFailure.onConsentFormLoadFailure(new FormError("Consent form failed to load"));
        } else {
            onSuccess.onConsentFormLoadSuccess(new ConsentForm());
        }
    }
}
