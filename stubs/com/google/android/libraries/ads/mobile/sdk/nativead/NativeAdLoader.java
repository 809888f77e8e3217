/* Stand-in for the ads SDK's native loader (see MobileAds). */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;

/**
 * A filled load always yields a plain NativeAd, never a custom native or banner ad.
 */
public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(NativeAdRequest request, NativeAdLoaderCallback callback) {
        MobileAds.answer(request.getAdUnitId(), () -> {
            callback.onNativeAdLoaded(new NativeAd());
            callback.onAdLoadingCompleted();
        }, callback::onAdFailedToLoad);
    }
}
