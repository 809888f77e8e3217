/* Stand-in for the ads SDK's native request (see MobileAds). */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

import java.util.List;

public final class NativeAdRequest extends AdRequest {
    private NativeAdRequest(String adUnitId) {
        super(adUnitId);
    }

    public static final class Builder {
        private final String adUnitId;

        /**
         * The ad types are ignored here, whereas the SDK loads only those types.
         */
        public Builder(String adUnitId, List<NativeAd.NativeAdType> types) {
            this.adUnitId = adUnitId;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest(adUnitId);
        }
    }
}
