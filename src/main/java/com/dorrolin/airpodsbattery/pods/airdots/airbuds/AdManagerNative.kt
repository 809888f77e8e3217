/*
 * Loads native ads through the Google mobile ads SDK and keeps the latest one in a companion-level
 * cache shared by every instance. A primary load passes a failure callback that starts a
 * backup-unit load. The backup load passes none, so a failed primary load leads to at most one
 * extra request. Callers read the cached ad through getAd, which stays null until some load
 * succeeds.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds

import android.content.Context
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.CustomNativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest

class AdManagerNative(private val context: Context) {

    companion object {
        /**
         * Shared across all instances and replaced on each successful load, so an ad loaded by one
         * instance is returned by another's getAd.
         */
        var cachedNativeAd: NativeAd? = null
    }

    fun getAd(): NativeAd? = cachedNativeAd

    fun loadPrimaryNativeAd() {
        // Falls back to the backup unit if the primary one fails
        loadNativeAd(context.getString(R.string.Native1)) { loadBackupNativeAd() }
    }

    fun loadBackupNativeAd() {
        loadNativeAd(context.getString(R.string.NativeBK), null)
    }

    /**
     * onFailure runs on either a reported load error or an exception thrown while building or
     * starting the request; null means no retry.
     */
    private fun loadNativeAd(adUnitId: String, onFailure: (() -> Unit)?) {

        try {
            val adRequest =
                NativeAdRequest.Builder(adUnitId, listOf(NativeAd.NativeAdType.NATIVE)).build()
            NativeAdLoader.load(
                adRequest,
                object : NativeAdLoaderCallback {
                    override fun onAdLoadingCompleted() {
                        super.onAdLoadingCompleted()
                    }

                    override fun onBannerAdLoaded(ad: BannerAd) {
                        super.onBannerAdLoaded(ad)
                    }

                    override fun onCustomNativeAdLoaded(ad: CustomNativeAd) {
                        super.onCustomNativeAdLoaded(ad)
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {

                        // The previous ad is destroyed before being overwritten, so only one
                        // loaded ad is held at a time.
                        cachedNativeAd?.destroy()
                        cachedNativeAd = nativeAd
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        onFailure?.invoke()
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure?.invoke()
        }
    }
}
