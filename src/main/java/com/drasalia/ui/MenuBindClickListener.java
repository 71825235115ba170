/*
 * Handles the bind menu item: with Bluetooth on it opens the device search screen, finishes the
 * main screen and closes the popup; otherwise it closes the popup and asks to enable Bluetooth.
 */
package com.drasalia.ui;

import android.content.Intent;
import android.view.View;

import com.veltedor.util.AppUtils;

class MenuBindClickListener implements View.OnClickListener {

	private final MainActivity owner;

	MenuBindClickListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isBluetoothEnabled()) {
			Intent intent = new Intent(owner, SearchBluetooth.class);
			owner.startActivity(intent);
			owner.finish();
			owner.devicePopup.dismiss();
		} else {
			owner.devicePopup.dismiss();
			AppUtils.requestBluetoothEnable(owner);
		}
	}

}
