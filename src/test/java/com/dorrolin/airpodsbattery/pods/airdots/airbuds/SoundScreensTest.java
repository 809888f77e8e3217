/*
 * Checks the volume booster (Audio200) and the equalizer (EqClass). It follows how seekbar moves
 * reach the system music volume, the loudness enhancer, the equalizer bands and the bass boost. It
 * also checks how a free-session count past ten locks the controls unless "sub" is true, and when
 * native and interstitial ads show. Each test begins with no ad held, through startWithoutAds. The
 * effects are read from static fields, the equalizer through reflection.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import static com.dorrolin.airpodsbattery.pods.airdots.airbuds.TestSupport.*;
import static org.junit.Assert.*;

import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Jobs 7 (Audio200) and 8 (EqClass). */
@RunWith(RobolectricTestRunner.class)
public class SoundScreensTest {
    /**
     * Robolectric's AudioManager keeps the volumes it is given, so the screen's writes can be read
     * back.
     */
    private final AudioManager audio = app().getSystemService(AudioManager.class);

    @Before
    public void noAdHeld() throws InterruptedException {
        startWithoutAds();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void boosterSetsTheStreamThenTheEnhancerAndRecordsUse() {
        // A stored VolFree of 3 shows as "3/10" after the free_sessions label and a space.
        prefs().edit().putInt("VolFree", 3).commit();
        ActivityController<Audio200> controller = Robolectric.buildActivity(Audio200.class).setup();
        Audio200 booster = controller.get();
        assertEquals(booster.getString(R.string.free_sessions) + " 3/10", text(booster, R.id.free_session_text));
        SeekBar bar = booster.findViewById(R.id.seekbarVolume);

        // 50 of the bar gives 7 of the music stream's 15 steps, and the label reads 50%.
        bar.setProgress(50);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("50%", text(booster, R.id.sys_volume));
        // Above 100 the stream stays at its maximum of 15, and the loudness enhancer takes a
        // target gain of 4000 mB at 150.
        bar.setProgress(150);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(4000f, Audio200.loudnessEnhancer.getTargetGain(), 0f);

        // By pause the screen has stored featureUsed, which MyApplication's start-up later turns
        // into a counted session.
        controller.pause();
        assertTrue(prefs().getBoolean("featureUsed", false));
    }

    @Test
    public void boosterPastTenSessionsNeedsASubscription() {
        // 11 is past the ten free sessions: the label asks for premium, and moving the bar leaves
        // the volume unchanged.
        prefs().edit().putInt("VolFree", 11).commit();
        Audio200 booster = Robolectric.buildActivity(Audio200.class).setup().get();
        int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertEquals(booster.getString(R.string.buy_premium_to_continue), text(booster, R.id.sys_volume));
        ((SeekBar) booster.findViewById(R.id.seekbarVolume)).setProgress(100);
        assertEquals(before, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // "sub" true lifts the lock: 100 sets the full 15, and the ad container is INVISIBLE, not
        // GONE.
        prefs().edit().putBoolean("sub", true).commit();
        Audio200 premium = Robolectric.buildActivity(Audio200.class).setup().get();
        ((SeekBar) premium.findViewById(R.id.seekbarVolume)).setProgress(100);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.INVISIBLE, premium.findViewById(R.id.adContainer).getVisibility());
    }

    @Test
    public void nativeAdIsRetriedEachSecondThenItsContainerHides() {
        // The template starts hidden while no native ad is cached.
        Audio200 booster = Robolectric.buildActivity(Audio200.class).setup().get();
        TemplateView template = booster.findViewById(R.id.my_template);
        assertEquals(View.GONE, template.getVisibility());
        // An ad loaded after the screen opened is picked up within 1.1 s of looper time and shown
        // as one child view.
        new AdManagerNative(app()).loadPrimaryNativeAd();
        idleFor(1_100);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals(1, template.getChildCount());

        // With the cache empty, EqClass still shows its container after 25 s and has made it
        // INVISIBLE by 28 s.
        AdManagerNative.Companion.setCachedNativeAd(null);
        EqClass equalizer = Robolectric.buildActivity(EqClass.class).setup().get();
        idleFor(25_000);
        assertEquals(View.VISIBLE, equalizer.findViewById(R.id.adContainer).getVisibility());
        idleFor(3_000);
        assertEquals(View.INVISIBLE, equalizer.findViewById(R.id.adContainer).getVisibility());
    }

    @Test
    public void backShowsTheInterstitialEveryOtherTimeButNeverToSubscribers() {
        // An ad is held, so the first Back shows it and the activity stays until idling runs the
        // ad's callbacks.
        new AdManagerInters(app()).Load_Inters_AD();
        idle();
        Audio200 booster = Robolectric.buildActivity(Audio200.class).setup().get();
        booster.onBackPressed();
        // The screen stays until the ad is dismissed.
        assertFalse(booster.isFinishing());
        idle();
        assertTrue(logged("AdFlowTrace", "placement=Audio200.back event=showed"));
        assertTrue(booster.isFinishing());
        // Straight after a show, the next Back finds no ad, while the Back after that shows one
        // again, with no load called in between.
        Robolectric.buildActivity(EqClass.class).setup().get().onBackPressed();
        assertTrue(logged("AdFlowTrace", "placement=EqClass.back event=skipped_no_ad"));
        EqClass equalizer = Robolectric.buildActivity(EqClass.class).setup().get();
        equalizer.onBackPressed();
        assertFalse(equalizer.isFinishing());
        idle();
        assertTrue(logged("AdFlowTrace", "placement=EqClass.back event=showed"));
        assertTrue(equalizer.isFinishing());

        // Subscribers are logged as skipped, whatever the ad state.
        prefs().edit().putBoolean("sub", true).commit();
        Robolectric.buildActivity(Audio200.class).setup().get().onBackPressed();
        assertTrue(logged("AdFlowTrace", "placement=Audio200.back event=skipped_subscribed"));
    }

    @Test
    public void equalizerMapsBandsBassAndSwitch() throws Exception {
        prefs().edit().putInt("EqualizerFree", 2).commit();
        EqClass screen = Robolectric.buildActivity(EqClass.class).setup().get();
        assertEquals(screen.getString(R.string.free_sessions) + " 2/10", text(screen, R.id.free_session_text));
        // The equalizer is a static field, read by reflection with a null receiver.
        Field held = EqClass.class.getDeclaredField("equalizer");
        held.setAccessible(true);
        Equalizer equalizer = (Equalizer) held.get(null);

        // The host's range is [0, 0]; a device's -1500..1500 maps 75% to 750 mB.
        screen.lvlMin = -1500;
        screen.lvlMax = 1500;
        ((SeekBar) screen.findViewById(R.id.slider_2)).setProgress(75);
        assertEquals(750, equalizer.getBandLevel((short) 1));

        ((SeekBar) screen.findViewById(R.id.bass_boost)).setProgress(600);
        assertEquals(1000, ((SeekBar) screen.findViewById(R.id.bass_boost)).getMax());
        assertEquals(600, screen.bassBooster.getRoundedStrength());

        // One switch enables or disables both effects together.
        Switch enabled = screen.findViewById(R.id.enabledSwitch);
        enabled.setChecked(false);
        assertFalse(equalizer.getEnabled());
        assertFalse(screen.bassBooster.getEnabled());
        enabled.setChecked(true);
        assertTrue(equalizer.getEnabled());
        assertTrue(screen.bassBooster.getEnabled());
    }

    @Test
    public void equalizerPastTenSessionsIsNotSetUp() {
        prefs().edit().putInt("EqualizerFree", 11).commit();
        EqClass screen = Robolectric.buildActivity(EqClass.class).setup().get();
        // Both labels show the lock instead of a count, and the bass boost is never created.
        assertEquals(screen.getString(R.string.buy_premium_to_continue), text(screen, R.id.premium_status));
        assertEquals(screen.getString(R.string.all_sessions_used), text(screen, R.id.free_session_text));
        assertNull(screen.bassBooster);
    }

    @Test
    public void bandLabelsShowHertzOrKilohertz() {
        // Built but not set up: freq_changer needs no views.
        EqClass screen = Robolectric.buildActivity(EqClass.class).get();
        // The input is in milliHertz: under 1000 gives an empty label, 999_999 gives "999Hz" with
        // the fraction dropped, and 14_000_000 gives "14kHz".
        assertEquals("", screen.freq_changer(999));
        assertEquals("60Hz", screen.freq_changer(60_000));
        assertEquals("999Hz", screen.freq_changer(999_999));
        assertEquals("14kHz", screen.freq_changer(14_000_000));
    }
}
