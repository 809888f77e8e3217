/* Stand-in for the consent SDK's form (see UserMessagingPlatform): show() completes at once. */
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {
    ConsentForm() {
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
