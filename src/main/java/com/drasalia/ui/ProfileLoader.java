/*
 * Fetches the user's profile from the server, copies it into UserSettings, saves the settings and
 * notifies the UI handler with message 11.
 */
package com.drasalia.ui;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;

import java.util.HashMap;

class ProfileLoader implements Runnable {
	final MainActivity activity;

	ProfileLoader(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 加载个人信息
		HashMap<String, String> result = ApiClient
				.getUserInfo(UserSettings.uid);
		// A profile is applied only when its status is "1"; the sex field maps "1" to "man" and
		// any other value to "women".
		if (result != null && result.get("status").equals("1")) {
			UserSettings.nickname = result.get("nickname");
			UserSettings.birthday = result.get("birthday");
			UserSettings.sex = result.get("sex").equals("1") ? "man" : "women";
			UserSettings.height = result.get("height");
			UserSettings.weight = result.get("weight");
			UserSettings.targetSteps = result.get("step");
			UserSettings.imgUrl = result.get("avater");
			UserSettings.autoReconnect = false;
			UserSettings.saveSettings(activity.getApplicationContext());
			activity.uiHandler.sendEmptyMessage(11);
		}
	}
}
