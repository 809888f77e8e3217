/*
 * Stand-in for the ads SDK's full-screen ads (see MobileAds): show(activity) reports showed, then
 * dismissed, on the main looper.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd<C extends FullScreenContentEventCallback> {
    private C callback;

    public void setAdEventCallback(C callback) {
        this.callback = callback;
    }

    /**
     * Displays nothing, unlike the SDK, which shows the ad until the user closes it.
     */
    public void show(Activity activity) {
        C shown = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shown != null) {
                shown.onAdShowedFullScreenContent();
                shown.onAdDismissedFullScreenContent();
            }
        });
    }

    public void destroy() {
        callback = null;
    }
}
