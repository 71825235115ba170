/*
 * Handles one message from the band while the search screen is open, chosen by its "head" entry;
 * other heads are ignored. After "setSyncTime" it pushes user and device settings and sends
 * message 1 to the screen's handler. After "connectDeviceSure" it either saves the tapped band as
 * the bound device or disconnects and falls back to the default address. Either way it stores
 * macAddress and deviceName in preferences and leaves the screen.
 */
package com.drasalia.ui;

import android.util.Log;
import android.widget.Toast;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.util.AppUtils;

import java.util.Map;

class DeviceMessageTask implements Runnable {
	final SearchBluetooth searchActivity;
	private final Map messageData;

	DeviceMessageTask(final SearchBluetooth searchActivity,
			final Map messageData) {
		super();
		this.searchActivity = searchActivity;
		this.messageData = messageData;
	}

	@Override
	public void run() {
		String commandName = (String) messageData.get("head");
		Log.e("wj", messageData.toString());
		if (commandName.equals("setSyncTime")) {
			MainApplication.serviceManager.syncUserSettings();
			MainApplication.serviceManager.syncDeviceSettings();
			try {
				// Gives the two sync calls half a second before the screen is signalled.
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			searchActivity.handler.sendEmptyMessage(1);
		} else if (commandName.equals("connectDeviceSure")) {
			String result = (String) messageData.get("result");
			if (result.equals("Sucess")) {
				searchActivity.loadingDialog.dismiss();
				// Only after the band confirms does the tapped device's address become the saved
				// binding.
				UserSettings.macAddress = searchActivity.lastDevice
						.getAddress();
				UserSettings.deviceName = "PaPa";
				AppUtils.putStrings(
						new String[] { "macAddress", "deviceName" },
						new String[] { UserSettings.macAddress,
								UserSettings.deviceName },
						searchActivity.getApplicationContext());
				// Syncs the band's clock right after binding, then waits before the screen closes.
				MainApplication.serviceManager.syncTime(0);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				searchActivity.onBackPressed();
			} else {
				searchActivity.loadingDialog.dismiss();
				MainApplication.serviceManager.disconnect();
				Toast.makeText(searchActivity.getApplicationContext(),
						R.string.confireconnectfial, 100).show();
				// the binding was refused, so fall back to no bound device
				UserSettings.macAddress = UserSettings.defaultMacAddress;
				UserSettings.deviceName = "";
				AppUtils.putStrings(
						new String[] { "macAddress", "deviceName" },
						new String[] { UserSettings.macAddress,
								UserSettings.deviceName },
						searchActivity.getApplicationContext());
				searchActivity.onBackPressed();
			}
		}
	}
}
