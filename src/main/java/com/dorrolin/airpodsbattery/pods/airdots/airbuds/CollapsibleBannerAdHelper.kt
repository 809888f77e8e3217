/*
 * Shows a bottom collapsible adaptive banner ad in a given container. It falls back from a primary
 * ad unit to a secondary one, and hides the ad section when neither loads or the user is premium.
 * The host calls start once, then forwards onResume, onPause and onDestroy. Premium status is read
 * through the supplied lambda on each call, so a change takes effect at the next resume or load.
 * loadBanner always clears the current ad first, so at most one banner is attached, and records
 * the width it used so onResume can reload when the screen width changes.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

internal class CollapsibleBannerAdHelper(
    private val activity: Activity,
    private val bannerContainer: FrameLayout,
    private val bannerLoadingLayout: View,
    private val adSeparate: View?,
    private val isPremiumProvider: () -> Boolean
) {
    private var bannerAd: BannerAd? = null
    private var bannerView: View? = null
    private var currentAdUnitRes = R.string.Banner1
    /**
     * Width in dp the current ad was sized for; 0 before any load.
     */
    private var lastAdaptiveWidthDp = 0
    /**
     * onResume does nothing until start has run, and nothing at all once onDestroy has set
     * isDestroyed.
     */
    private var isStarted = false
    private var isDestroyed = false

    fun start() {
        if (isDestroyed) return
        isStarted = true
        if (isPremiumProvider()) {
            setAdSectionVisible(false)
        } else {
            setAdSectionVisible(true)
            loadBanner(R.string.Banner1, true)
        }
    }

    fun onResume() {
        if (isDestroyed || !isStarted) return
        if (isPremiumProvider()) {
            setAdSectionVisible(false)
            clearBanner()
            return
        }
        // The section shows again only with an ad in it; after both units failed it stays hidden.
        if (bannerAd != null) setAdSectionVisible(true)
        // A width change, such as after rotation, makes the anchored adaptive size stale, so the
        // current unit is loaded again at the new width.
        if (bannerAd != null && getAdaptiveWidthDp() != lastAdaptiveWidthDp) {
            reloadCurrentBanner()
        }
    }

    fun onPause() = Unit

    fun onDestroy() {
        isDestroyed = true
        clearBanner()
    }

    private fun loadBanner(adUnitRes: Int, isPrimary: Boolean) {
        if (isDestroyed || isPremiumProvider()) return
        // Clearing first removes the old view and destroys its ad, so bannerAd stays null until
        // this request succeeds.
        clearBanner()
        currentAdUnitRes = adUnitRes
        bannerLoadingLayout.visibility = View.VISIBLE
        lastAdaptiveWidthDp = getAdaptiveWidthDp()

        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity,
            lastAdaptiveWidthDp
        )
        val extras = Bundle().apply {
            // This extra asks for the collapsible format anchored at the bottom.
            putString(COLLAPSIBLE_PLACEMENT_KEY, COLLAPSIBLE_PLACEMENT_BOTTOM)
        }
        val adRequest = BannerAdRequest.Builder(activity.getString(adUnitRes), adSize)
            .setGoogleExtrasBundle(extras)
            .build()

        try {
            BannerAd.load(
                adRequest,
                object : AdLoadCallback<BannerAd> {
                    override fun onAdLoaded(ad: BannerAd) {
                        activity.runOnUiThread {
                            // The load can finish after onDestroy; the new ad is then destroyed
                            // instead of being attached.
                            if (isDestroyed) {
                                ad.destroy()
                                return@runOnUiThread
                            }
                            bannerAd = ad
                            bannerView = ad.getView(activity)
                            bannerContainer.addView(
                                bannerView,
                                FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                )
                            )
                            bannerLoadingLayout.visibility = View.GONE
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        activity.runOnUiThread {
                            Log.w(TAG, "Banner failed: ${loadAdError.message}")
                            // Only a primary failure tries Banner2, and that request passes false,
                            // so at most two requests are made per load.
                            if (isPrimary) {
                                loadBanner(R.string.Banner2, false)
                            } else {
                                bannerLoadingLayout.visibility = View.GONE
                                setAdSectionVisible(false)
                            }
                        }
                    }
                }
            )
        } catch (exception: Exception) {
            Log.w(TAG, "Banner request failed", exception)
            if (isPrimary) {
                loadBanner(R.string.Banner2, false)
            } else {
                setAdSectionVisible(false)
            }
        }
    }

    private fun reloadCurrentBanner() {
        // Primary status follows the unit, so reloading Banner2 does not fall back to it again.
        loadBanner(currentAdUnitRes, currentAdUnitRes == R.string.Banner1)
    }

    private fun getAdaptiveWidthDp(): Int {
        val metrics = activity.resources.displayMetrics
        // Pixels divided by density, truncated, e.g. 1080 px at density 2.625 gives 411 dp.
        return (metrics.widthPixels / metrics.density).toInt()
    }

    private fun setAdSectionVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        bannerContainer.visibility = visibility
        adSeparate?.visibility = visibility
    }

    /**
     * Nulling bannerAd is what makes onResume keep the section hidden and skip width reloads.
     */
    private fun clearBanner() {
        bannerView?.let(bannerContainer::removeView)
        bannerView = null
        bannerAd?.destroy()
        bannerAd = null
    }

    companion object {
        private const val TAG = "CollapsibleBannerAd"
        private const val COLLAPSIBLE_PLACEMENT_KEY = "collapsible"
        private const val COLLAPSIBLE_PLACEMENT_BOTTOM = "bottom"
    }
}
