/*
 * Opens the firmware update screen once a scanned device matches the bound band while the activity
 * is waiting in update mode.
 */
package com.drasalia.ui;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.veltedor.config.UserSettings;
import com.veltedor.util.AppUtils;

class FirmwareUpdateLauncher implements Runnable {
	final MainActivity activity;
    private final BluetoothDevice device;

	FirmwareUpdateLauncher(MainActivity activity, BluetoothDevice device) {
		this.activity = activity;
        this.device = device;
	}

	@Override
	public void run() {
		// The device may report either the saved MAC or the address AppUtils.incrementHexSuffix
		// derives from it. Clearing bandInUpdateMode next makes any later run do nothing.
		if (device != null && activity.bandInUpdateMode
                && (device.getAddress().equals(AppUtils.incrementHexSuffix(activity.getApplicationContext(), UserSettings.macAddress))
                || device.getAddress().equals(UserSettings.macAddress))) {
			activity.bandInUpdateMode = false;
			MainApplication.serviceManager.prepareForUpdate();
			activity.bindingLoadingDialog.dismiss();
			activity.homeKeyPressed = 1;
			Intent intent = new Intent(activity, NodicFwUpdateActivity.class);
			activity.startActivity(intent);
		}
	}
}
