/* Stand-in for the ads SDK's native ad (see MobileAds). */
package com.google.android.libraries.ads.mobile.sdk.nativead;

public final class NativeAd {
    public enum NativeAdType { NATIVE }

    /**
     * Does nothing here, unlike the SDK, which releases the ad.
     */
    public void destroy() {
    }
}
