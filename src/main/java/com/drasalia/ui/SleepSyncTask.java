/*
 * Uploads the sleep record stamped with the previous day, then saves it to the local store, in
 * that order, on a background thread.
 */
package com.drasalia.ui;

import com.alibaba.fastjson.JSON;
import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;
import com.veltedor.util.AppUtils;
import com.veltedor.util.LocalDataStore;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

class SleepSyncTask extends Thread {
	final MainActivity activity;

	SleepSyncTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String timestamp = null;
		try {
			// Yesterday comes from formatting now, stepping back a day with AppUtils.previousDay
			// and parsing the result again, all with activity.dateFormat.
			Date yesterday = activity.dateFormat.parse(AppUtils.previousDay(
					activity.dateFormat.format(new Date()),
					activity.dateFormat));

			timestamp = yesterday.getTime() + "";
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		timestamp = timestamp.substring(0, 10);
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("t", timestamp);
		// Deep and light values are sent as plain integers, so "007" becomes "7".
		map.put("d", Integer.parseInt(activity.sleepRecord.getDeepSleep()) + "");
		map.put("s", Integer.parseInt(activity.sleepRecord.getLightSleep()) + "");
		ApiClient.uploadSleep(UserSettings.uid, JSON.toJSONString(map));
		LocalDataStore.getInstance().saveSleep(activity.sleepRecord);
	}

}
