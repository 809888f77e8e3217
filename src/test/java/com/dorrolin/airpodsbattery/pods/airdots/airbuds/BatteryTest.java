/*
 * Exercises MainActivity and BTservice against a Robolectric Bluetooth adapter set up before every
 * test. The permission is granted, the adapter is on, and two devices are bonded, of which only
 * Buds is connected, at 80 percent. Each test then changes one of those facts (connection,
 * permission or level) and reads the screen's text views or the service's last foreground
 * notification. idleFor advances the main looper, which is how the service's periodic recheck is
 * reached.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import static com.dorrolin.airpodsbattery.pods.airdots.airbuds.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Set;

/** Jobs 9 (MainActivity) and 10 (BTservice). */
@RunWith(RobolectricTestRunner.class)
public class BatteryTest {
    private BluetoothDevice buds;

    @Before
    public void connectedBuds() throws InterruptedException {
        startWithoutAds();
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = app().getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        buds = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF");
        shadowOf(buds).setName("Buds");
        shadowOf(buds).setConnected(true);
        shadowOf(buds).setBatteryLevel(80);
        shadowOf(adapter).setBondedDevices(Set.of(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"), buds));
    }

    private static String text(MainActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text line of the notification that BTservice last posted in the foreground.
     */
    private static String notice(BTservice service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void screenShowsTheConnectedBudsAndSwitchesTheNotification() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Buds", text(screen, R.id.device_name));
        assertEquals("80%", text(screen, R.id.battery_level));
        // A granted permission hides the permission button.
        assertEquals(View.GONE, screen.findViewById(R.id.give_permission_bt).getVisibility());

        screen.findViewById(R.id.enable_notification).performClick();
        // The clicks are checked through the services the application shadow recorded as started
        // and stopped.
        assertEquals(BTservice.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        screen.findViewById(R.id.disable_notification).performClick();
        assertEquals(BTservice.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        screen.findViewById(R.id.go_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screenWithoutBudsOrPermission() {
        // Disconnected before setup, so onResume finds Bluetooth on with nothing connected and
        // shows the searching text.
        shadowOf(buds).setConnected(false);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(screen.getString(R.string.not_connected), text(screen, R.id.device_name));
        assertEquals(screen.getString(R.string.searching_for_battery), text(screen, R.id.enable_text));

        shadowOf(app()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // sub is stored here as well, so the same screen also shows the banner hidden for a
        // subscriber.
        prefs().edit().putBoolean("sub", true).commit();
        MainActivity denied = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, denied.findViewById(R.id.give_permission_bt).getVisibility());
        assertEquals(View.GONE, denied.findViewById(R.id.bannerContainer).getVisibility());
    }

    @Test
    public void notificationShowsTheLevelAndIsRecheckedEveryFiveSeconds() {
        BTservice service = Robolectric.buildService(BTservice.class).create().get();
        // Both the L and R figures carry the single device level of 80.
        assertEquals("L 80%  |  R 80%", notice(service));
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, app().getSystemService(NotificationManager.class)
                .getNotificationChannel(service.getChannelId()).getImportance());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        shadowOf(buds).setBatteryLevel(60);
        // Five seconds of looper time reach the next recheck, which picks up the new level of 60.
        idleFor(5_000);
        assertEquals("L 60%  |  R 60%", notice(service));
        shadowOf(buds).setConnected(false);
        idleFor(5_000);
        // Once Buds is disconnected, the text becomes not_connected.
        assertEquals(service.getString(R.string.not_connected), notice(service));
    }

    @Test
    public void serviceStopsWithoutThePermission() {
        shadowOf(app()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BTservice service = Robolectric.buildService(BTservice.class).create().get();
        // Without BLUETOOTH_CONNECT, creation ends with the service stopping itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
