/*
 * Background service that keeps a Bluetooth LE link to the device whose address is saved in the
 * "Address" preferences. onCreate registers BluetoothStateReceiver and, when an address is saved
 * and the link is down, starts a BLE scan; DeviceScanCallback connects when the device shows up.
 * Two timers drive retries: scanTimer runs ReconnectTask, and reconnectTimer, started by the
 * receiver, runs ScanRetryTask. The package-private fields are the state these helper classes read
 * and change.
 */
package com.veltedor.lib.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.veltedor.sync.BtLinkerUtils;

import java.util.Timer;

public class HostMonitor extends Service {

    /**
     * This field is static, so one link helper is shared and the tasks read it as
     * HostMonitor.btLinker. onCreate reuses BtLinkerUtils.getInstance() when that returns one.
     */
    static BtLinkerUtils btLinker;
    BluetoothAdapter bluetoothAdapter;
    PowerManager.WakeLock wakeLock;
    String address = "";
    Timer scanTimer;
    Timer reconnectTimer;
    /**
     * True only after startLeScan and until the next stopLeScan, which lets teardown and the tasks
     * stop a scan only when one is running.
     */
    boolean scanning = false;

    @SuppressLint("NewApi")
    BluetoothAdapter.LeScanCallback leScanCallback = new DeviceScanCallback(this);

    private final BroadcastReceiver stateReceiver =
            new BluetoothStateReceiver(this);

    /**
     * The null check allows only one scan timer. ReconnectTask first runs after 10 s and then
     * every 20 s.
     */
    final void startScanTimer() {
        if (scanTimer == null) {
            scanTimer = new Timer();
            scanTimer.scheduleAtFixedRate(new ReconnectTask(this), 10000, 20000);
        }
    }

    final void loadAddress() {
        address = getSharedPreferences("Address", Context.MODE_PRIVATE)
                .getString("address", "");
    }

    /**
     * The adapter is fetched on every call. With Bluetooth off, nothing starts and scanning stays
     * false.
     */
    final void startBleScan() {
        bluetoothAdapter =
                ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE))
                        .getAdapter();
        if (bluetoothAdapter.isEnabled()) {
            scanning = true;
            bluetoothAdapter.startLeScan(leScanCallback);
            startScanTimer();
        }
    }

    /**
     * Returning null means clients can start this service but cannot bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("xju", "Serive_begin===");
        if ((btLinker = BtLinkerUtils.getInstance()) == null) {
            btLinker = new BtLinkerUtils(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(stateReceiver, intentFilter);
        loadAddress();
        Log.i("xju", address + "---service---address");
        if (!address.equals("")) {
            if (!btLinker.isBleConnected()) {
                startBleScan();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stateReceiver);
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
        // scanning becomes true only after startBleScan has set bluetoothAdapter, so the adapter
        // is non-null here.
        if (scanning) {
            scanning = false;
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        bluetoothAdapter = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

}
