/* Stand-in for the ads SDK's native load callback (see MobileAds). */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public interface NativeAdLoaderCallback {
    default void onNativeAdLoaded(NativeAd ad) {
    }

    default void onCustomNativeAdLoaded(CustomNativeAd ad) {
    }

    default void onBannerAdLoaded(BannerAd ad) {
    }

    default void onAdLoadingCompleted() {
    }

    default void onAdFailedToLoad(LoadAdError error) {
    }
}
