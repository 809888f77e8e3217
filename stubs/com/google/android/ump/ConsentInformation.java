/* Stand-in for the consent SDK's state (see UserMessagingPlatform): outside the EEA. */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    /** The SDK's NOT_REQUIRED status. */
    private static final int NOT_REQUIRED = 1;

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
        return NOT_REQUIRED;
    }

    /** Set only by tests: a consent form is available, as for a user in the EEA. */
    public static boolean formAvailable;

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }
}
