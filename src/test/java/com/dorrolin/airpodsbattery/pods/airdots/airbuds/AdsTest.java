/*
 * Robolectric checks of three ad holders, in which failAds makes the named ad units fail and idle
 * lets queued loads finish. Each test first fails the primary unit so that the backup path is
 * used. It then changes which units fail to see what the holder keeps.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import static com.dorrolin.airpodsbattery.pods.airdots.airbuds.TestSupport.*;
import static org.junit.Assert.*;


import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: AdManagerInters, AdManagerNative, MainMenuBannerCache. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * startWithoutAds runs before each test; the assertions depend on no interstitial being left
     * in the static field.
     */
    @Before
    public void noAdHeld() throws InterruptedException {
        startWithoutAds();
    }

    @Test
    public void interstitialFallsBackAndAlternates() {
        failAds(R.string.Inters1);
        AdManagerInters manager = new AdManagerInters(app());
        manager.Load_Inters_AD();
        idle();
        // mInterstitialAd is static, yet a second manager's get_Ad returns null while the first
        // manager's still returns the ad.
        InterstitialAd ad = AdManagerInters.mInterstitialAd;
        assertNotNull(ad);
        assertSame(ad, manager.get_Ad());
        assertNull(new AdManagerInters(app()).get_Ad());
        assertSame(ad, manager.get_Ad());

        // reload_ad clears the static field at once and loads again; with only Inters1 failing,
        // the result is a different ad.
        manager.reload_ad();
        assertNull(AdManagerInters.mInterstitialAd);
        idle();
        assertNotSame(ad, AdManagerInters.mInterstitialAd);
        // With Inters2 now failing too, the reload leaves the field null.
        failAds(R.string.Inters2);
        manager.reload_ad();
        idle();
        assertNull(AdManagerInters.mInterstitialAd);
    }

    @Test
    public void nativeKeepsTheNewestAd() {
        failAds(R.string.Native1);
        AdManagerNative manager = new AdManagerNative(app());
        manager.loadPrimaryNativeAd();
        idle();
        NativeAd first = manager.getAd();
        assertNotNull(first);
        // Clearing the failing set lets the primary unit fill, and the newer ad replaces the
        // first.
        com.google.android.libraries.ads.mobile.sdk.MobileAds.failingAdUnits.clear();
        manager.loadPrimaryNativeAd();
        idle();
        assertNotSame(first, manager.getAd());
        NativeAd newest = manager.getAd();
        // When both Native1 and NativeBK fail, the held ad is kept rather than cleared.
        failAds(R.string.Native1, R.string.NativeBK);
        manager.loadPrimaryNativeAd();
        idle();
        assertSame(newest, manager.getAd());
    }

    @Test
    public void menuBannerCacheHoldsOneBanner() {
        MainMenuBannerCache cache = MainMenuBannerCache.getInstance();
        failAds(R.string.Banner1);
        cache.preload(app());
        // preload reports loading until the main looper runs.
        assertTrue(cache.isLoading());
        idle();
        assertFalse(cache.isLoading());
        assertNotNull(cache.takePreparedView());
        // takePreparedView hands the banner over once, so a second take gets null.
        assertNull(cache.takePreparedView());

        failAds(R.string.Banner2);
        cache.preload(app());
        idle();
        assertFalse(cache.isLoading());
        // After this preload, with Banner2 failing, loading has stopped and no view is prepared.
        assertNull(cache.takePreparedView());
    }
}
