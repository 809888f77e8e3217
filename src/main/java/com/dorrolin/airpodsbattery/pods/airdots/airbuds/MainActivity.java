/*
 * Shows whether Bluetooth may be used, whether it is on, and which bonded device is connected
 * along with its battery level. The screen is redrawn on every resume and after every permission
 * answer. onCreate wires the buttons once: two open system screens, one asks for
 * BLUETOOTH_CONNECT, and two start and stop BTservice. showBluetoothState derives all visible
 * state from three checks in order: permission, then an enabled adapter, then a connected device.
 * A later check is never made when an earlier one fails. The banner helper is started in onCreate
 * and then told of onResume and onDestroy.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding.ActivityMainBinding;
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding.BatteryDialogBinding;
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding.IncludeLargeBannerBottomBinding;

/**
 * Battery screen: the first connected bonded Bluetooth device and its battery level, read the way
 * BTservice reads them, and the switches of the battery notification.
 */
public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;
    SharedPreferences sharedPreferences;
    CollapsibleBannerAdHelper bannerAdHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // From API 35 the root view pads itself by the system bar insets so its content stays
        // clear of the status and navigation bars; earlier versions keep the layout's own padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.rootView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
        }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // The same bottom banner as MainMenu1's, hidden for subscribers.
        IncludeLargeBannerBottomBinding banner = binding.bottomBannerInclude;
        // The subscriber check is a lambda over the "sub" preference, false when absent;
        // BatteryTest expects the banner container to be GONE when "sub" is true.
        bannerAdHelper = new CollapsibleBannerAdHelper(this, banner.bannerContainer, banner.bannerLoadingLayout,
                banner.adSeparate, () -> sharedPreferences.getBoolean("sub", false));
        bannerAdHelper.start();

        binding.goBack.setOnClickListener(v -> finish());
        // Both system screens go through openSafely, since startActivity throws when no activity
        // handles the intent.
        binding.enableBt.setOnClickListener(v -> openSafely(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)));
        binding.connectBt.setOnClickListener(v -> openSafely(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS)));
        // Request code 0 is never checked: onRequestPermissionsResult redraws the state whatever
        // the answer was.
        binding.givePermissionBt.setOnClickListener(v -> ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 0));
        // Started as a foreground service; BatteryTest reads its notification as the last
        // foreground notification, and the disable button stops the same component.
        binding.enableNotification.setOnClickListener(v ->
                ContextCompat.startForegroundService(this, new Intent(this, BTservice.class)));
        binding.disableNotification.setOnClickListener(v -> stopService(new Intent(this, BTservice.class)));
        binding.helpButton.setOnClickListener(v -> showHelp());
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerAdHelper.onResume();
        // Redrawn on every resume, so coming back from the enable prompt or Bluetooth settings
        // shows the new state without any broadcast listener.
        showBluetoothState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // showBluetoothState checks the permission again itself rather than reading grantResults,
        // so a grant and a denial both take the same path.
        showBluetoothState();
    }

    @Override
    protected void onDestroy() {
        bannerAdHelper.onDestroy();
        super.onDestroy();
    }

    /**
     * Example: permission held, adapter on, nothing connected gives hidden permission and enable
     * buttons, the spinner with searching_for_battery, not_connected as the name and a blank
     * level. With the permission denied, enabled is false as well, so both the permission and
     * enable buttons show.
     */
    private void showBluetoothState() {
        // Below API 31 BLUETOOTH_CONNECT is not a runtime permission, so it counts as granted
        // there.
        boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        BluetoothManager manager = getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // The adapter is only asked isEnabled when the permission is held, and the bonded devices
        // only when it is enabled.
        boolean enabled = granted && adapter != null && adapter.isEnabled();
        BluetoothDevice device = enabled ? firstConnectedDevice(adapter) : null;

        binding.givePermissionBt.setVisibility(granted ? View.GONE : View.VISIBLE);
        binding.enableBt.setVisibility(enabled ? View.GONE : View.VISIBLE);
        binding.btEnDis.setText(enabled ? R.string.bt_enabled : R.string.bt_disabled);
        // The spinner means searching: Bluetooth is on but no connected device was found.
        binding.enableBtPrg.setVisibility(enabled && device == null ? View.VISIBLE : View.GONE);
        binding.enableText.setText(enabled && device == null ? R.string.searching_for_battery : R.string.battery);
        if (device == null) {
            binding.deviceName.setText(R.string.not_connected);
            binding.batteryLevel.setText("");
        } else {
            binding.deviceName.setText(device.getName());
            // The level comes from the hidden getBatteryLevel; in BatteryTest a level of 80 shows
            // as "80%".
            binding.batteryLevel.setText(call(device, "getBatteryLevel") + "%");
        }
    }

    /**
     * Returns the first bonded device whose hidden isConnected answers TRUE; the set's iteration
     * order decides which one wins when several are connected. A failed reflective call counts as
     * not connected, since Boolean.TRUE.equals(null) is false, and with no match the result is
     * null.
     */
    private static BluetoothDevice firstConnectedDevice(BluetoothAdapter adapter) {
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (Boolean.TRUE.equals(call(device, "isConnected"))) {
                return device;
            }
        }
        return null;
    }

    /** Hidden platform API, looked up by reflection as BTservice does; null when unavailable. */
    private static Object call(BluetoothDevice device, String method) {
        try {
            // getMethod finds only public methods with no parameters; a missing method, denied
            // access or a throwing target all become null.
            return device.getClass().getMethod(method).invoke(device);
        } catch (ReflectiveOperationException | SecurityException e) {
            return null;
        }
    }

    /**
     * Any failure of startActivity, such as no handler for the intent, is printed and the screen
     * stays as it was.
     */
    private void openSafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new dialog is built on each press, and both of its buttons only dismiss it.
     */
    private void showHelp() {
        BatteryDialogBinding dialogBinding = BatteryDialogBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        dialogBinding.yes200.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.no200.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
