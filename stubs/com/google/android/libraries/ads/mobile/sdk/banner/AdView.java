/* Stand-in for the ads SDK's banner view (see MobileAds): a filled load shows the placeholder. */
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;

/**
 * The outcome comes from MobileAds.answer rather than a network request, and destroy only clears
 * child views.
 */
public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(BannerAdRequest request, AdLoadCallback<BannerAd> callback) {
        MobileAds.answer(request.getAdUnitId(), () -> {
            removeAllViews();
            addView(MobileAds.placeholder(getContext()));
            callback.onAdLoaded(new BannerAd());
        }, callback::onAdFailedToLoad);
    }

    public void destroy() {
        removeAllViews();
    }
}
