/*
 * Runs every 3 s from reconnectTimer. If an address is known and the link is down, it cancels its
 * own timer and hands over to a fresh BLE scan; while the link is up, it keeps ticking.
 */
package com.veltedor.lib.service;

import android.util.Log;

import java.util.TimerTask;

final class ScanRetryTask extends TimerTask {
    private BluetoothStateReceiver receiver;

    ScanRetryTask(BluetoothStateReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        Log.i("xju", "begin====Scan==??=");
        if (!receiver.monitor.address.equals("")) {
            if (!HostMonitor.btLinker.isBleConnected()) {
                receiver.monitor.reconnectTimer.cancel();
                receiver.monitor.reconnectTimer = null;
                receiver.monitor.startBleScan();
            }
        }
    }
}
