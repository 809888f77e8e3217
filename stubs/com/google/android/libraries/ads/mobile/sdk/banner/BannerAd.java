/* Stand-in for the ads SDK's banner ad (see MobileAds): its view is the placeholder. */
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.app.Activity;
import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;

/**
 * destroy only drops the cached placeholder, so a later getView builds another, where the SDK's
 * destroy releases the ad itself.
 */
public final class BannerAd {
    private View view;

    public static void load(BannerAdRequest request, AdLoadCallback<BannerAd> callback) {
        MobileAds.answer(request.getAdUnitId(), () -> callback.onAdLoaded(new BannerAd()),
                callback::onAdFailedToLoad);
    }

    public View getView(Activity activity) {
        if (view == null) {
            view = MobileAds.placeholder(activity);
        }
        return view;
    }

    public void destroy() {
        view = null;
    }
}
