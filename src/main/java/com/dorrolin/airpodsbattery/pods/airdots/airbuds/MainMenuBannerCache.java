/*
 * Process-wide singleton that loads one main-menu banner ahead of time, so MainMenu can attach it
 * without waiting. preload starts a load only when nothing is prepared or in flight, and the load
 * tries Banner1 and then Banner2. A finished view waits in preparedView until takePreparedView
 * hands it over and forgets it. All fields are read and written on the main thread: preload and
 * clear repost themselves there, load callbacks post their updates there, and takePreparedView
 * returns null on any other thread.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class MainMenuBannerCache {
    private static final MainMenuBannerCache INSTANCE = new MainMenuBannerCache();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Load that is in flight. Callbacks compare their view against it, and a view that was
     * replaced or cleared destroys itself.
     */
    private AdView loadingView;
    private AdView preparedView;
    /**
     * Set by preload and kept true until a view is prepared, the Banner2 attempt fails, or load
     * throws. While true, further preload calls do nothing.
     */
    private boolean isLoading;

    private MainMenuBannerCache() {
    }

    public static MainMenuBannerCache getInstance() {
        return INSTANCE;
    }

    public void preload(Context context) {
        if (context == null)
            return;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> preload(context));
            return;
        }

        if (preparedView != null || isLoading)
            return;

        isLoading = true;
        load(context, R.string.Banner1, true);
    }

    public AdView takePreparedView() {
        if (Looper.myLooper() != Looper.getMainLooper())
            return null;

        // The caller now owns the view and must attach or destroy it. Afterwards preload can start
        // a new load.
        AdView view = preparedView;
        preparedView = null;
        return view;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Destroys both views and resets all state. A callback still pending for the old loadingView
     * then finds no match and destroys its own view.
     */
    public void clear() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::clear);
            return;
        }
        destroy(preparedView);
        destroy(loadingView);
        preparedView = null;
        loadingView = null;
        isLoading = false;
    }

    public static AdSize largeAnchoredSize(Context context) {
        // Screen width in dp, truncated. For example, 1080 px at density 2.625 gives 411.43, which
        // becomes 411. Math.max keeps the width at 1 or more.
        int widthDp = (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density);
        return AdSize.getLargeAnchoredAdaptiveBannerAdSize(context, Math.max(1, widthDp));
    }

    private void load(Context context, int adUnitResId, boolean fallbackEnabled) {
        try {
            // Any earlier in-flight view is destroyed first, so at most one load is tracked at a
            // time.
            destroy(loadingView);
            AdView adView = new AdView(context);
            loadingView = adView;
            adView.loadAd(
                    new BannerAdRequest.Builder(
                            context.getString(adUnitResId),
                            largeAnchoredSize(context)
                    ).build(),
                    new AdLoadCallback<com.google.android.libraries.ads.mobile.sdk.banner.BannerAd>() {
                        @Override
                        public void onAdLoaded(com.google.android.libraries.ads.mobile.sdk.banner.BannerAd ad) {
                            mainHandler.post(() -> {
                                if (loadingView != adView) {
                                    destroy(adView);
                                    return;
                                }
                                loadingView = null;
                                preparedView = adView;
                                isLoading = false;
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            mainHandler.post(() -> {
                                if (loadingView != adView) {
                                    destroy(adView);
                                    return;
                                }
                                loadingView = null;
                                destroy(adView);
                                // Banner1 failed, so one Banner2 attempt follows. isLoading stays
                                // true until that attempt ends.
                                if (fallbackEnabled) {
                                    load(context, R.string.Banner2, false);
                                } else {
                                    isLoading = false;
                                }
                            });
                        }
                    }
            );
        } catch (Exception e) {
            isLoading = false;
            e.printStackTrace();
        }
    }

    private static void destroy(AdView adView) {
        if (adView != null)
            adView.destroy();
    }
}
