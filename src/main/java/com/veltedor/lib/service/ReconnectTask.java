/*
 * Periodic check for HostMonitor, run by scanTimer. It stops any running scan and reloads the
 * saved address. It then either asks the link helper to connect or, once connected or when no
 * address is saved, cancels its own timer.
 */
package com.veltedor.lib.service;

import android.util.Log;

import java.util.TimerTask;

//重连判断
final class ReconnectTask extends TimerTask {
    private HostMonitor monitor;

    ReconnectTask(HostMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public final void run() {

        if (monitor.scanning) {
            monitor.scanning = false;
            monitor.bluetoothAdapter.stopLeScan(monitor.leScanCallback);
        }
        monitor.loadAddress();
        // With no saved address there is nothing to reconnect to, so this timer stays stopped
        // until startScanTimer runs again.
        if (monitor.address.equals("")) {
            if (monitor.scanTimer != null) {
                monitor.scanTimer.cancel();
                monitor.scanTimer = null;
            }
            Log.i("xju", "---time--error-address");
            return;
        }
        Log.i("xju",
                "btLinkerUtils.getBleState()=="
                        + HostMonitor.btLinker.isBleConnected());
        if (!HostMonitor.btLinker.isBleConnected()) {
            HostMonitor.btLinker.connectDevice(monitor.address);
        } else {
            if (monitor.scanTimer != null) {
                monitor.scanTimer.cancel();
                monitor.scanTimer = null;
            }
        }
    }
}
