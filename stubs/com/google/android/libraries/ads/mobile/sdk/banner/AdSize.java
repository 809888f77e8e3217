/* Stand-in for the ads SDK's banner size (see MobileAds); the placeholder ad takes its own size. */
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    /**
     * Ignores the width, from which the SDK derives an adaptive height.
     */
    public static AdSize getLargeAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
