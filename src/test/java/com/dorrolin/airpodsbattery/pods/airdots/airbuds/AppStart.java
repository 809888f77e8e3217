/*
 * Follows the app's start-up chain for at most five activities. Each intent is built and set up,
 * given three seconds of main looper time, and the next started activity, if any, becomes the next
 * step.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Not a test: the README's start command (mvn test -Dtest=AppStart). It launches the manifest's
 * launcher activity under Robolectric, runs the main looper, follows each activity it starts, and
 * prints the app's own log lines and the activity in front.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Stops after five activities or when a step starts nothing, so activities that keep
        // starting each other cannot loop forever.
        for (int step = 0; next != null && step < 5; step++) {
            Activity front = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Three seconds is enough for the 1500 ms splash and queued callbacks to run before
            // the next start is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            printAppLog();
            System.out.println("IN FRONT: " + front.getClass().getSimpleName() + (front.isFinishing() ? " (finishing)" : ""));
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void printAppLog() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // matches tests the whole tag, so the patterns with a digit class and .* pick out
            // families of tags.
            if (item.tag.matches("AdFlowTrace|UmpFlow|AppOpenManager|CollapsibleBannerAd|BTConnected|BTservice|a|yes|try|Billing \\d|VolFree.*")) {
                System.out.println("LOG " + item.tag + ": " + item.msg);
            }
        }
        // Cleared after printing, so each step prints only its own lines.
        ShadowLog.clear();
    }
}
