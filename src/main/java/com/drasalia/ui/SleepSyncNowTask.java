/*
 * Uploads the current sleep record's deep and light values, stamped with the present time in
 * seconds, without storing the record locally.
 */
package com.drasalia.ui;

import com.alibaba.fastjson.JSON;
import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;

import java.util.HashMap;

class SleepSyncNowTask extends Thread {
	final MainActivity activity;

	SleepSyncNowTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String timestamp = System.currentTimeMillis() + "";
		timestamp = timestamp.substring(0, 10);
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("t", timestamp);
		// Parsing and re-printing normalises each value, e.g. "007" is sent as "7"; a non-numeric
		// value throws NumberFormatException.
		map.put("d", Integer.parseInt(activity.sleepRecord.getDeepSleep()) + "");
		map.put("s", Integer.parseInt(activity.sleepRecord.getLightSleep()) + "");
		ApiClient.uploadSleep(UserSettings.uid, JSON.toJSONString(map));
	}
}
