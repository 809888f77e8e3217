/*
 * A single scenario test of app-open ads across returns to the foreground. Each enterForeground
 * call counts as one trip to the background and back. The scenario checks the following in turn.
 * The first return after MainMenu shows nothing. A return with no cached ad loads one, falling
 * back to the backup unit. The next return shows a loading dialog and then the ad. Later returns
 * show nothing new for a subscriber or after SplashActivity has been set up.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import static com.dorrolin.airpodsbattery.pods.airdots.airbuds.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 11. The test moves the process to the background and back through ProcessLifecycleOwner, whose
 * observer AppOpenManager is; under Robolectric the manifest's InitializationProvider does not start
 * the owner's activity tracking. The owner is one per process, so this class runs one test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    /**
     * The process owner's lifecycle is a LifecycleRegistry, so the test can push events into it
     * directly.
     */
    private final LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();

    /**
     * ON_STOP comes first so that ON_START is a real move out of the stopped state; a registry
     * that is already started would not dispatch a second ON_START.
     */
    private void enterForeground() {
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Test
    public void appOpenAdShowsOnReturnsAfterTheFirstButNeverToSubscribersOrOverTheSplash() throws Exception {
        startWithoutAds();
        Robolectric.buildActivity(MainMenu.class).setup();
        // This first return happens before any unit is made to fail.
        enterForeground();
        failAds(R.string.AppOpen);
        enterForeground();
        idle();
        // Nothing was cached yet, so this return only loads one: the primary unit fails, the backup fills.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(logged("AdFlowTrace", "APP_OPEN_LOAD_FAILED request=\\d+ source=primary"));
        assertTrue(logged("AdFlowTrace", "APP_OPEN_LOAD_SUCCESS request=\\d+ source=backup"));

        enterForeground();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // After 600 ms of main looper time the loading dialog is gone and the trace has logged the
        // ad's dismissal.
        idleFor(600);
        assertFalse(loading.isShowing());
        assertTrue(logged("AdFlowTrace", "APP_OPEN_SHOW_EVENT event=dismissed"));

        idle();
        prefs().edit().putBoolean("sub", true).commit();
        enterForeground();
        // assertSame on the latest dialog shows that no new dialog was created for the
        // subscriber's return.
        assertSame(loading, ShadowDialog.getLatestDialog());

        prefs().edit().putBoolean("sub", false).commit();
        // sub is cleared again so that only the splash being set up can explain why no dialog
        // appears.
        Robolectric.buildActivity(SplashActivity.class).setup();
        enterForeground();
        assertSame(loading, ShadowDialog.getLatestDialog());
    }
}
