/* Stand-in for the ads SDK's interstitial events (see MobileAds). */
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback;

public interface InterstitialAdEventCallback extends FullScreenContentEventCallback {
}
