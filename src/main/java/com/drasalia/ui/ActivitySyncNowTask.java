/*
 * Uploads the activity's current step record to the server on its own thread, stamped with the
 * present time in whole seconds. Unlike the daily sync, it stores nothing locally.
 */
package com.drasalia.ui;

import com.alibaba.fastjson.JSON;
import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;

import java.util.HashMap;

class ActivitySyncNowTask extends Thread {
	final MainActivity activity;

	ActivitySyncNowTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String timestamp = System.currentTimeMillis() + "";
		// Keeping the first 10 digits turns a 13-digit millisecond count into seconds, e.g.
		// 1234567890123 becomes 1234567890.
		timestamp = timestamp.substring(0, 10);
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("t", timestamp);
		map.put("c", activity.sportRecord.getCalories());
		map.put("s", activity.sportRecord.getSteps());
		map.put("d", activity.sportRecord.getDistance());
		map.put("walk", activity.sportRecord.getWalkSteps());
		map.put("jog", activity.sportRecord.getJogSteps());
		map.put("run", activity.sportRecord.getRunSteps());
		ApiClient.uploadSteps(UserSettings.uid, JSON.toJSONString(map));
	}
}
