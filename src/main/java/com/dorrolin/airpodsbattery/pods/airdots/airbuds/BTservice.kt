/*
 * Runs as a foreground service that polls for a connected bonded Bluetooth device and shows its
 * battery level in an ongoing notification. onCreate builds the notification tap intent and, on
 * API 36 and above, a receiver for bond-key and encryption broadcasts. It then creates two
 * five-second CountDownTimers and runs getBattery once. getBattery scans bonded devices: on a
 * connected one it posts the level and hands that device to btLoop_timer, whose timer re-checks
 * only that device, while with none connected the other timer retries the full scan. Connection
 * state and battery level are read by reflection, and every Bluetooth call first checks the
 * connect permission; a missing permission or a disabled adapter stops the service.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

/** BluetoothDevice.ACTION_ENCRYPTION_CHANGE (API 36), which the API 35 android-all compiled against lacks. */
private const val ACTION_ENCRYPTION_CHANGE = "android.bluetooth.device.action.ENCRYPTION_CHANGE"

class BTservice : Service() {

    /**
     * Channel id passed to both NotificationChannel and NotificationCompat.Builder in
     * bkNotification; the two must match for the notification to post on that channel.
     */
    var channelId: String = "AntiLagersystem"
    var channelName: String = "AntiLagerYesSystem"

    var notificationManager: NotificationManager? = null


    /**
     * Opens MainActivity when the notification is tapped; it is set in onCreate and attached on
     * every bkNotification call, so it stays null if onCreate failed before assigning it.
     */
    var contentIntent: PendingIntent? = null
    var stoperIntent: Intent? = null

    var stopIntent: PendingIntent? = null

    private lateinit var timer_bt_connection_checker: CountDownTimer
    private lateinit var timer_bt_checker: CountDownTimer
    /**
     * Device watched by timer_bt_checker; it is assigned only in btLoop_timer right before that
     * timer starts, so its onFinish never reads it uninitialized.
     */
    private lateinit var device_Global: BluetoothDevice

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; all work starts in
     * onCreate, so the incoming intent, flags and startId are not used.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()

        try {
            val notificationIntent = Intent(this, MainActivity::class.java)
            // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity to the front instead of
            // stacking a new one; API 31 and above require a PendingIntent to state its
            // mutability, which FLAG_IMMUTABLE does.
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            contentIntent = PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            registerBluetoothStateReceiver()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The timers must exist before startGetBattery, because getBattery may start
        // timer_bt_connection_checker; a separate try lets polling begin even if the notification
        // setup above failed.
        try {
            initializeLoopers()
            startGetBattery()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Last text put in the notification: either the formatted level or the not-connected string.
     */
    var battery_level: String = ""
    fun startGetBattery() {
        getBattery()
    }
    fun initializeLoopers() {
        try {
            // Fires getBattery five seconds after start, giving a full rescan while no bonded
            // device is connected; onTick is empty, so the one-second interval has no effect.
            timer_bt_connection_checker = object : CountDownTimer(5000, 1000) {
                override fun onFinish() {
                    getBattery()
                }

                override fun onTick(millisUntilFinished: Long) {
                }
            }


            // Re-checks device_Global every five seconds. While it stays connected, the level is
            // refreshed and btLoop_timer restarts this timer; otherwise getBattery rescans all
            // bonded devices.
            timer_bt_checker = object : CountDownTimer(5000, 1000) {
                override fun onFinish() {

                    if (isConnected(device_Global)) {
                        Log.e("BTConnected", "BTConnected Service Yes")
                        val level = getBatteryLevel(device_Global)
                        // One level is shown for both sides, e.g. 80 gives "L 80%  |  R 80%"; an
                        // unreadable level shows as -1%.
                        battery_level = "L $level%  |  R " + level + "%"
                        bkNotification(battery_level)
                        btLoop_timer(device_Global)
                    } else {
                        Log.e("BTConnected", "BTConnected Service NOOO")
                        getBattery()
                    }

                }

                override fun onTick(millisUntilFinished: Long) {
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getBattery() {

        try {


                // Without the connect permission every Bluetooth call would fail, so the service
                // stops instead of polling.
                if (!hasBluetoothConnectPermission()) {
                    Log.w(javaClass.simpleName, "Bluetooth permission unavailable; stopping monitor")
                    finishService()
                    return
                }

                val bluetoothAdapter = getBluetoothAdapter()
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) {

                    val pairedDevices = bluetoothAdapter.bondedDevices
                    var i = 0
                    // The first connected bonded device wins and returns at once; later bonded
                    // devices are not checked.
                    for (device in pairedDevices) {
                        if (isConnected(device)) {
                            val level = getBatteryLevel(device)
                            battery_level = "L $level%  |  R " + level + "%"
                            bkNotification(battery_level)
                            btLoop_timer(device)
                            Log.e("a", "Bt FOUND Service YES")
                            return
                        } else if (pairedDevices.size == ++i) {
                            Log.e("a", "NoBt FOUND Service")
                            battery_level = resources.getString(R.string.not_connected)
                            bkNotification(battery_level)
                            timer_bt_connection_checker.start()
                        }
                    }
                } else {
                    // A missing adapter or Bluetooth turned off ends the service; it does not wait
                    // for Bluetooth to come back.
                    finishService()
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Called from getBattery and from timer_bt_checker itself, forming the five-second loop over
     * one device; the adapter is checked again on each pass, so turning Bluetooth off stops the
     * service.
     */
    fun btLoop_timer(device: BluetoothDevice) {
        try {
            if (isBluetoothEnabled()) {
                device_Global = device
                timer_bt_checker.start()
            } else {
                finishService()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * stopSelf leads to onDestroy, which cancels both timers and unregisters the receiver.
     */
    fun finishService() {
        try {
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getBluetoothAdapter(): BluetoothAdapter? {
        return (getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
    }

    private fun hasBluetoothConnectPermission(): Boolean {
        // Before API 31, BLUETOOTH_CONNECT is not a runtime permission, so older versions always
        // pass.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    }

    fun isBluetoothEnabled(): Boolean {
        if (!hasBluetoothConnectPermission()) {
            return false
        }
        return try {
            getBluetoothAdapter()?.isEnabled == true
        } catch (exception: SecurityException) {
            Log.w(javaClass.simpleName, "Bluetooth permission unavailable", exception)
            false
        }
    }

    /**
     * Returns -1 for a null device, a missing permission, a result that is not an Int, or a failed
     * lookup or call, so callers always get a number to format.
     */
    fun getBatteryLevel(pairedDevice: BluetoothDevice?): Int {
        return if (pairedDevice != null && hasBluetoothConnectPermission()) {
            try {
                // Hidden platform API, looked up by reflection
                val method = pairedDevice.javaClass.getMethod("getBatteryLevel")
                (method.invoke(pairedDevice) as? Int) ?: -1
            } catch (exception: ReflectiveOperationException) {
                Log.d(javaClass.simpleName, "Battery level is unavailable for this device")
                -1
            } catch (exception: SecurityException) {
                Log.w(javaClass.simpleName, "Bluetooth permission unavailable", exception)
                -1
            }
        } else {
            -1
        }
    }

    private fun isConnected(device: BluetoothDevice): Boolean {
        if (!hasBluetoothConnectPermission()) {
            return false
        }
        return try {
            // Only an actual Boolean true counts as connected; a null or non-Boolean result is
            // treated as disconnected.
            val method = device.javaClass.getMethod("isConnected")
            (method.invoke(device) as? Boolean) == true
        } catch (exception: ReflectiveOperationException) {
            Log.d(javaClass.simpleName, "Connection state is unavailable for this device")
            false
        } catch (exception: SecurityException) {
            Log.w(javaClass.simpleName, "Bluetooth permission unavailable", exception)
            false
        }
    }

    private fun registerBluetoothStateReceiver() {
        // The flag keeps a second call from registering the same receiver twice; below API 36 no
        // receiver is registered and only the timers drive updates.
        if (Build.VERSION.SDK_INT < 36 || bluetoothStateReceiverRegistered) {
            return
        }

        try {
            val intentFilter = IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_KEY_MISSING)
                addAction(ACTION_ENCRYPTION_CHANGE)
            }
            // Exported so the system's Bluetooth broadcasts can reach this runtime-registered
            // receiver.
            registerReceiver(bluetoothStateReceiver, intentFilter, Context.RECEIVER_EXPORTED)
            bluetoothStateReceiverRegistered = true
        } catch (exception: Exception) {
            Log.w(javaClass.simpleName, "Unable to register Bluetooth state receiver", exception)
        }
    }

    private fun unregisterBluetoothStateReceiver() {
        if (!bluetoothStateReceiverRegistered) {
            return
        }

        try {
            unregisterReceiver(bluetoothStateReceiver)
        } catch (exception: IllegalArgumentException) {
            Log.w(javaClass.simpleName, "Bluetooth state receiver was already unregistered", exception)
        } finally {
            // Clearing the flag in finally makes later calls no-ops even when unregistering threw.
            bluetoothStateReceiverRegistered = false
        }
    }

    override fun onDestroy() {
        unregisterBluetoothStateReceiver()
        try {
            // Each cancel has its own try, so an uninitialized lateinit timer does not stop the
            // other from being cancelled or skip super.onDestroy; cancelling drops pending
            // onFinish calls so polling ends with the service.
            timer_bt_checker.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            timer_bt_connection_checker.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }


    /**
     * Creates or updates the channel, then calls startForeground with the same id each time, so
     * each call replaces the one ongoing notification's text rather than adding another. A null
     * notificationManager throws here and the catch swallows it, so nothing is posted.
     */
    fun bkNotification(battery: String) {
        try {

                val chan = NotificationChannel(
                    channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW
                )
                notificationManager!!.createNotificationChannel(chan)

                // On API 31 and above, FOREGROUND_SERVICE_IMMEDIATE shows the notification at once
                // instead of letting the system defer it; on API 34 and above, startForeground
                // also takes a service type, here special use.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val notificationBuilder = NotificationCompat.Builder(baseContext, channelId)
                        .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                        .setContentTitle(resources.getString(R.string.app_name))
                        .setContentIntent(contentIntent)
                    notificationBuilder.setSmallIcon(R.drawable.noti_iconer)
                    notificationBuilder.setContentText(battery)
                    val notification = notificationBuilder.build()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        startForeground(
                            R.string.notification_id,
                            notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                        )
                    } else {
                        startForeground(R.string.notification_id, notification)
                    }

                } else {
                    val notificationBuilder = NotificationCompat.Builder(baseContext, channelId)
                        .setContentTitle(resources.getString(R.string.app_name))
                        .setContentIntent(contentIntent)
                    notificationBuilder.setSmallIcon(R.drawable.noti_iconer)
                    notificationBuilder.setContentText(battery)
                    val notification = notificationBuilder.build()

                    startForeground(R.string.notification_id, notification)
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private var bluetoothStateReceiverRegistered = false

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast arriving after the permission is revoked stops the service instead of
            // rescanning.
            if (!hasBluetoothConnectPermission()) {
                finishService()
                return
            }

            // Both actions only trigger a full rescan; the device carried in the intent is not
            // read.
            when (intent?.action) {
                BluetoothDevice.ACTION_KEY_MISSING -> {
                    Log.w(javaClass.simpleName, "Bluetooth bond key is missing; refreshing service state")
                    getBattery()
                }
                ACTION_ENCRYPTION_CHANGE -> {
                    Log.d(javaClass.simpleName, "Bluetooth encryption state changed")
                    getBattery()
                }
            }
        }
    }

}
