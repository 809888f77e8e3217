/*
 * Holds the steps the tests share. It gives the app and its default SharedPreferences, drains the
 * main looper now or over fake time, makes ad units fail, matches log lines and finds views by
 * text. startWithoutAds must run first in any test that touches ads. It waits for MyApplication's
 * start-up on its own thread and then resets every static ad field.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.regex.Pattern;

/** Shared steps of the tests. */
final class TestSupport {
    private TestSupport() {
    }

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    static SharedPreferences prefs() {
        // The preferences the app reads its flags from, such as "sub", "consent" and the session
        // counts.
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    static void idle() {
        // Runs every task due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Moves the looper clock on by millis and runs whatever falls due, so delayed posts such
        // as the splash timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Makes loads of these ad units fail, through the stand-in's test switch. */
    static void failAds(int... adUnits) {
        for (int adUnit : adUnits) {
            // The unit's string value, not its resource id, goes into the set; entries stay until
            // the set is cleared.
            MobileAds.failingAdUnits.add(app().getString(adUnit));
        }
    }

    static boolean logged(String tag, String pattern) {
        // The pattern is a regex matched with find(), so it may match part of a message, and the
        // dot in "Audio200.back" matches any character.
        Pattern compiled = Pattern.compile(pattern);
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> compiled.matcher(item.msg).find());
    }

    /**
     * Waits for MyApplication's ads start-up, which runs on a thread of its own, then empties the
     * process-wide ad caches that it filled, so each test starts from no ad held.
     */
    static void startWithoutAds() throws InterruptedException {
        // Up to 500 polls of 10 ms (about 5 s). If the marker never appears, the reset goes ahead
        // after the last poll.
        for (int i = 0; i < 500 && !logged("AdFlowTrace", "MOBILE_ADS_DEPENDENT_PRELOADS_QUEUED"); i++) {
            Thread.sleep(10);
            idle();
        }
        // A final drain runs anything the start-up posted along with the marker.
        idle();
        MobileAds.failingAdUnits.clear();
        ConsentInformation.formAvailable = false;
        UserMessagingPlatform.formLoadFails = false;
        // Static fields outlive a test, so each is reset: no interstitial held, Ad_switch true, no
        // native ad or banner cached, and boostVolume 0.
        AdManagerInters.mInterstitialAd = null;
        AdManagerInters.Ad_switch = true;
        AdManagerNative.Companion.setCachedNativeAd(null);
        MainMenuBannerCache.getInstance().clear();
        VolumeKeeper.boostVolume = 0;
    }

    /** The view that shows this text, for the buttons that have no id. */
    static View withText(Activity activity, int text) {
        return find(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static View find(View view, String text) {
        // contentEquals compares the CharSequence, so styled text matches too; the search is
        // depth-first and the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
