/*
 * Handles each BLE scan result for HostMonitor. When the found device's address equals the saved
 * one, it stops the scan, connects if the link is down and restarts the monitor's scan timer.
 */
package com.veltedor.lib.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

//扫描监听
final class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {

    private HostMonitor monitor;

    DeviceScanCallback(HostMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        if (bluetoothDevice != null) {
            if (monitor.btLinker != null) {
                // Results from other devices are ignored, and the scan keeps running.
                if (bluetoothDevice.getAddress().equals(monitor.address)) {
                    monitor.bluetoothAdapter.stopLeScan(monitor.leScanCallback);
                    monitor.scanning = false;
                    if (!monitor.btLinker.isBleConnected())
                        monitor.btLinker.connectDevice(monitor.address);
                    // Cancelling first makes startScanTimer create a new timer, so ReconnectTask's
                    // 10 s delay counts from this match.
                    if (monitor.scanTimer != null) {
                        monitor.scanTimer.cancel();
                        monitor.scanTimer = null;
                    }
                    monitor.startScanTimer();
                    Log.i("xju", "find device");
                }
            }
        }
    }
}
