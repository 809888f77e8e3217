/*
 * Drives MainMenu and MainMenu1 under Robolectric. It checks which screen each button opens, how a
 * held interstitial delays that, and how the banner host is filled from the cache or a second
 * unit, or hidden. Each test starts with no ad held and consent stored true. failAds picks the ad
 * units whose loads fail, and next() reads the last screen the app asked to start. Ads arrive
 * through callbacks on the main looper, so most steps call idle() before checking.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import static com.dorrolin.airpodsbattery.pods.airdots.airbuds.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 5 and 6: MainMenu and MainMenu1. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Runs before each test. It clears the ad state left by earlier tests and stores consent,
     * without which MainMenu1 sends the user to AgreementPoint.
     */
    @Before
    public void noAdHeld() throws InterruptedException {
        startWithoutAds();
        prefs().edit().putBoolean("consent", true).commit();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what was
     * started since the last call; null when nothing was.
     */
    private static String next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void heldInterstitialShowsBeforeTheScreenOpens() {
        // Loads an interstitial and idles, so it is held before the menu opens.
        new AdManagerInters(app()).Load_Inters_AD();
        idle();
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        withText(menu, R.string.volume_booster).performClick();
        // With an ad held, the click shows the ad first and starts nothing; the screen opens only
        // once the looper runs the ad's callbacks.
        assertNull(next());
        idle();
        assertEquals(Audio200.class.getName(), next());
        // Shown once: the next press finds no ad held and opens its screen at once.
        withText(menu, R.string.equalizer).performClick();
        assertEquals(EqClass.class.getName(), next());
    }

    @Test
    public void subscriberAndFailedLoadOpenAtOnce() {
        // Both interstitial units fail, so no ad is held and the click opens MainActivity at once.
        failAds(R.string.Inters1, R.string.Inters2);
        new AdManagerInters(app()).Load_Inters_AD();
        idle();
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        withText(menu, R.string.battery_info).performClick();
        assertEquals(MainActivity.class.getName(), next());

        // Clearing the set lets the next load succeed, yet with "sub" true the held ad must be
        // passed over and the screen opened directly.
        com.google.android.libraries.ads.mobile.sdk.MobileAds.failingAdUnits.clear();
        new AdManagerInters(app()).Load_Inters_AD();
        idle();
        prefs().edit().putBoolean("sub", true).commit();
        withText(menu, R.string.go_premium).performClick();
        assertEquals(SubscriptionScreen.class.getName(), next());
    }

    @Test
    public void cachedBannerShowsAtOnce() {
        // The cache is filled before both banner units are made to fail, so any banner that
        // appears can only come from the cache.
        MainMenuBannerCache.getInstance().preload(app());
        idle();
        failAds(R.string.Banner1, R.string.Banner2);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.adContainer).getVisibility());
        assertEquals(1, ((FrameLayout) menu.findViewById(R.id.mainMenuBannerHost)).getChildCount());
    }

    @Test
    public void bannerFallsBackThenHidesAndHidesForSubscribers() {
        // Only the first banner unit fails; one child in the host shows that the other unit filled
        // it.
        failAds(R.string.Banner1);
        ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
        MainMenu menu = controller.get();
        idle();
        assertEquals(1, ((FrameLayout) menu.findViewById(R.id.mainMenuBannerHost)).getChildCount());

        prefs().edit().putBoolean("sub", true).commit();
        // A pause and resume is enough to hide the container once "sub" is true, so the check runs
        // on resume.
        controller.pause().resume();
        assertEquals(View.GONE, menu.findViewById(R.id.adContainer).getVisibility());

        prefs().edit().putBoolean("sub", false).commit();
        // failAds adds to the set, so the first unit, failing since the start of this test, now
        // fails along with the second. The cache is emptied so the new menu has to load.
        failAds(R.string.Banner2);
        MainMenuBannerCache.getInstance().clear();
        MainMenu second = Robolectric.buildActivity(MainMenu.class).setup().get();
        idle();
        assertEquals(View.GONE, second.findViewById(R.id.adContainer).getVisibility());
        // The separator hides together with the container.
        assertEquals(View.GONE, second.findViewById(R.id.ad_separate).getVisibility());
    }

    @Test
    public void secondMenuShowsItsBannerAndOpensTheScreens() {
        // With the first unit failing, MainMenu1's banner comes from the other unit.
        failAds(R.string.Banner1);
        MainMenu1 menu = Robolectric.buildActivity(MainMenu1.class).setup().get();
        idle();
        FrameLayout banner = menu.findViewById(R.id.bannerContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());

        // Parallel arrays: button i must open screens[i]. No ad is held, so each click starts its
        // screen at once.
        int[] buttons = {R.string.volume_booster, R.string.equalizer, R.string.battery_info, R.string.go_premium};
        Class<?>[] screens = {Audio200.class, EqClass.class, MainActivity.class, SubscriptionScreen.class};
        for (int i = 0; i < buttons.length; i++) {
            withText(menu, buttons[i]).performClick();
            assertEquals(screens[i].getName(), next());
        }
    }

    @Test
    public void secondMenuHidesTheBannerForPremiumAndAfterBothFail() {
        prefs().edit().putBoolean("sub", true).commit();
        MainMenu1 premium = Robolectric.buildActivity(MainMenu1.class).setup().get();
        idle();
        assertEquals(View.GONE, premium.findViewById(R.id.bannerContainer).getVisibility());

        prefs().edit().putBoolean("sub", false).commit();
        // Both units fail, so the container hides even though "sub" is false.
        failAds(R.string.Banner1, R.string.Banner2);
        MainMenu1 failed = Robolectric.buildActivity(MainMenu1.class).setup().get();
        idle();
        assertEquals(View.GONE, failed.findViewById(R.id.bannerContainer).getVisibility());
    }

    @Test
    public void secondMenuWithoutConsentAsksForIt() {
        // Without stored consent, and with no consent form available (the state set by
        // startWithoutAds), MainMenu1 starts AgreementPoint.
        prefs().edit().putBoolean("consent", false).commit();
        Robolectric.buildActivity(MainMenu1.class).setup();
        idle();
        assertEquals(AgreementPoint.class.getName(), next());

        // A consent form that fails to load also leads to the agreement, and the banner starts
        // once the user comes back having agreed.
        ConsentInformation.formAvailable = true;
        UserMessagingPlatform.formLoadFails = true;
        ActivityController<MainMenu1> controller = Robolectric.buildActivity(MainMenu1.class).setup();
        idle();
        assertEquals(AgreementPoint.class.getName(), next());
        FrameLayout banner = controller.get().findViewById(R.id.bannerContainer);
        // No banner loads while consent is missing.
        assertEquals(0, banner.getChildCount());
        // Consent is stored before resuming, so the resume starts the banner load, and idling
        // completes it into one child.
        prefs().edit().putBoolean("consent", true).commit();
        controller.pause().resume();
        idle();
        assertEquals(1, banner.getChildCount());
    }
}
