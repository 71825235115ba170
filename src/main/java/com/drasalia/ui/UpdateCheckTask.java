/*
 * Asks the server for the latest app version. When the status is "1" and activity.isNewerVersion
 * says it beats the installed version name, sends the download URL to the UI handler as message
 * 12.
 */
package com.drasalia.ui;

import android.os.Message;

import com.veltedor.util.ApiClient;
import com.veltedor.util.AppUtils;

import java.util.HashMap;

class UpdateCheckTask implements Runnable {
	final MainActivity activity;

	UpdateCheckTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 检查最新版本
		HashMap<String, String> map = ApiClient.checkAppVersion();
		if (map != null && map.get("status").equals("1") && activity.isNewerVersion(map.get("version"), AppUtils.getVersionName(activity.getApplicationContext()))) {
			Message msg = new Message();
			msg.obj = map.get("downloadurl");
			msg.what = 12;
			activity.uiHandler.sendMessage(msg);
		}
	}

}
