/*
 * Handles a switch-state reply after closing the loading dialog: getSwitchState applies the map
 * through applySettings, and setSwitchState requests the state again, so the reply to that request
 * is applied in turn.
 */
package com.drasalia.ui;

import android.util.Log;

import java.util.Map;

class MessageResultTask implements Runnable {

	private final Map data;
	private final MessageActivity owner;

	MessageResultTask(MessageActivity owner, Map data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void run() {
		owner.loadingDialog.dismiss();
		if (((String) data.get("head")).equals("getSwitchState")) {
			Log.e("switch", data.toString());
			owner.applySettings(data);
		} else if (((String) data.get("head")).equals("setSwitchState")) {
			MainApplication.serviceManager.requestSwitchState();
		}
	}

}
