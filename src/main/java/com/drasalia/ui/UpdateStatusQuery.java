package com.drasalia.ui;

import android.os.Message;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;
import com.veltedor.util.AppUtils;

import java.util.HashMap;

/**
 * Queries the update status using the last command. It sends message 4 with the status and stores
 * the download URL.
 */
class UpdateStatusQuery implements Runnable {
	final MainActivity activity;

	UpdateStatusQuery(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (UserSettings.lastCommand != null) {
			HashMap<String, String> map = ApiClient.checkOtaUpdate(
					UserSettings.lastCommand, AppUtils.getVersionName(activity
							.getApplicationContext()));
			if (map != null) {
				Message msg = new Message();
				msg.what = 4;
				// Assumes "status" is present in the reply, or a NullPointerException is thrown.
				msg.obj = map.get("status").toString();
				// The download URL is stored in firmwareUrl before the message is sent, so
				// the handler can read it.
				activity.firmwareUrl = map.get("downloadurl");
				activity.uiHandler.sendMessage(msg);
			}
		}
	}
}
