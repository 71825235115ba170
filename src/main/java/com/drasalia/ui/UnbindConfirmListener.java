/*
 * On confirm, unbinds the device: the MAC address goes back to its default, the device name is
 * cleared, both are saved, the connection is dropped, and the device panel is hidden with a prompt
 * to bind.
 */
package com.drasalia.ui;

import android.content.DialogInterface;
import android.view.View;

import com.veltedor.config.UserSettings;
import com.xinruizhi.yitu.R;

class UnbindConfirmListener implements DialogInterface.OnClickListener {

	private final MainActivity owner;

	UnbindConfirmListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserSettings.macAddress = UserSettings.defaultMacAddress;
		UserSettings.deviceName = "";
		UserSettings.saveSettings(owner.getApplicationContext());
		MainApplication.serviceManager.disconnect();
		owner.deviceLayout.setVisibility(View.GONE);
		owner.bindStateText.setText(R.string.pleasebinddevice);
		owner.devicePopup.dismiss();
	}

}
