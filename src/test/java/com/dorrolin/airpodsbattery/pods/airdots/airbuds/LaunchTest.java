/*
 * Covers app start. The splash screen hands off to AgreementPoint on a timer that Back does not
 * cut short. If "sub" is stored, the splash opens MainMenu at once in a cleared task.
 * MyApplication.onCreate folds the used-feature flags into session counts and preloads the
 * interstitial, native and main-menu banner ads. The tests share the default SharedPreferences and
 * static ad fields through TestSupport. Ad start-up runs on a thread of its own, so the ad test
 * polls and drains the main looper instead of relying on a set order.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import static com.dorrolin.airpodsbattery.pods.airdots.airbuds.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1 (SplashActivity) and job 2 (MyApplication). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashGivesWayToAgreementAndIgnoresBack() {
        // Back is pressed and only 500 ms of looper time passes, so the splash must not finish or
        // start anything yet.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.getOnBackPressedDispatcher().onBackPressed();
        idleFor(500);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // By 2000 ms of looper time in all, the agreement screen has been started and the splash
        // is finishing.
        idleFor(1500);
        assertEquals(AgreementPoint.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void subscriberGoesStraightToTheMainMenu() {
        // With "sub" stored true, MainMenu is already started by setup() with no idling, so this
        // path does not wait on the timer.
        prefs().edit().putBoolean("sub", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        // Both flags and nothing else are expected: together they start MainMenu in a new task
        // that replaces the old one, so Back cannot return to the splash.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startUpCountsUsedSessionsAndPreloadsAds() throws Exception {
        startWithoutAds();
        // Each used flag adds a counted session: VolFree goes from 3 to 4.
        prefs().edit().putBoolean("featureUsed", true).putInt("VolFree", 3).putBoolean("EqualizerfeatureUsed", true).commit();
        ((MyApplication) app()).onCreate();
        assertEquals(4, prefs().getInt("VolFree", 0));
        assertEquals(2, prefs().getInt("EqualizerFree", 0));
        // The default of true means these checks pass only if onCreate stored false, not if it
        // removed the key.
        assertFalse(prefs().getBoolean("featureUsed", true));
        assertFalse(prefs().getBoolean("EqualizerfeatureUsed", true));
        // The billing library answers "unavailable" here: "sub" stays as stored.
        assertFalse(prefs().getBoolean("sub", false));

        // Polls up to 500 times at 10 ms (about 5 s) because the interstitial loads off the main
        // thread; each idle runs the callbacks posted back to the main looper.
        for (int i = 0; i < 500 && AdManagerInters.mInterstitialAd == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(AdManagerInters.mInterstitialAd);
        assertNotNull(AdManagerNative.Companion.getCachedNativeAd());
        assertNotNull(MainMenuBannerCache.getInstance().takePreparedView());
    }

    @Test
    public void subscriberStartsNoAds() {
        prefs().edit().putBoolean("sub", true).commit();
        ((MyApplication) app()).onCreate();
        // A subscriber makes onCreate log the skip instead of starting the ads SDK, and "sub" is
        // left true.
        assertTrue(logged("AdFlowTrace", "MOBILE_ADS_INIT_SKIPPED reason=subscribed"));
        assertTrue(prefs().getBoolean("sub", false));
    }
}
