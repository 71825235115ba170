/*
 * Off the UI thread, when Bluetooth is on, picks the device at position: it posts 7 to reset the
 * search view, sets scanning, stops the scan, stores the device and sets model 1.
 */
package com.drasalia.ui;

import com.veltedor.config.UserSettings;
import com.veltedor.util.AppUtils;

class DeviceConnectThread extends Thread {

	private final int position;
	private final DeviceItemClickListener owner;

	DeviceConnectThread(DeviceItemClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		if (AppUtils.isBluetoothEnabled()) {
			owner.owner.handler.sendEmptyMessage(7);
			owner.owner.scanning = true;
			MainApplication.serviceManager.stopScan();
			owner.owner.lastDevice = owner.owner.devices.get(position).getDevice();
			UserSettings.model = 1;
			// Message 0 connects only if the device differs from the saved address.
			if (!UserSettings.macAddress.equals(owner.owner.lastDevice.getAddress())) {
				owner.owner.handler.sendEmptyMessage(0);
			}
		}
	}

}
