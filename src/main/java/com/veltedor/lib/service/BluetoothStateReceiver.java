/*
 * Reacts to Bluetooth adapter, connection and ACL broadcasts for HostMonitor by deciding whether
 * to look for the saved device again. Each broadcast reloads the saved address and is ignored when
 * that address is empty. When a broadcast calls for a scan, the receiver takes a fresh partial
 * wake lock and starts the monitor's reconnect timer. That timer's ScanRetryTask then starts the
 * actual BLE scan.
 */
package com.veltedor.lib.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import java.util.Timer;

//蓝牙广播接收者
final class BluetoothStateReceiver extends BroadcastReceiver {
    /**
     * ScanRetryTask reads the monitor's address and timers through this field.
     */
    HostMonitor monitor;

    BluetoothStateReceiver(HostMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean bScan = false;
        monitor.loadAddress();
        // With no saved device there is nothing to reconnect to, so the broadcast is dropped.
        if (monitor.address.equals("")) {
            Log.i("xju", "mac error");
            return;
        }
        // The adapter turning on calls for a scan, and turning off does not. When the extra is
        // missing, 9999 is returned, which falls into default and leaves bScan false.
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    9999);
            switch (blueState) {
                case BluetoothAdapter.STATE_OFF:
                    bScan = false;
                    break;
                case BluetoothAdapter.STATE_ON:
                    bScan = true;
                    break;
                default:
                    break;
            }
        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            int blueState = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_CONNECTION_STATE, 9999);
            // Only a full disconnect calls for a scan. Connecting, connected and disconnecting all
            // leave it off.
            switch (blueState) {
                case BluetoothAdapter.STATE_CONNECTING:
                    bScan = false;
                    break;
                case BluetoothAdapter.STATE_CONNECTED:
                    bScan = false;
                    break;
                case BluetoothAdapter.STATE_DISCONNECTING:
                    bScan = false;
                    break;
                case BluetoothAdapter.STATE_DISCONNECTED:
                    bScan = true;
                    break;
                default:
                    break;
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            bScan = true;
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            bScan = false;
        }
        Log.i("xju", bScan + "---bScan====Scan===");
        if (bScan) {
            // A held lock is released before the new one replaces it. The new lock is acquired
            // with no timeout.
            if (monitor.wakeLock != null) {
                if (monitor.wakeLock.isHeld()) {
                    monitor.wakeLock.release();
                    monitor.wakeLock = null;
                }
            }
            PowerManager powerManager = (PowerManager) monitor
                    .getSystemService(Context.POWER_SERVICE);
            monitor.wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "com.veltedor.lib.service");
            monitor.wakeLock.acquire();

            // The null check allows only one reconnect timer at a time. Its ScanRetryTask runs at
            // once and then every 3000 ms.
            if (monitor.reconnectTimer == null) {
                monitor.reconnectTimer = new Timer();
                monitor.reconnectTimer.scheduleAtFixedRate(new ScanRetryTask(this), 0,
                        3000);
            }
        }
    }

}
