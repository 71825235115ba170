/*
 * Uploads the activity's step record stamped with the previous day, then saves that same record to
 * the local store. Both steps run on one background thread, so the local copy is written only
 * after the upload call returns.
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

class ActivitySyncTask extends Thread {
	final MainActivity activity;

	ActivitySyncTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String timestamp = null;
		try {
			// Yesterday is found by formatting now with activity.dateFormat, stepping back a day
			// with AppUtils.previousDay and parsing the result again, so the value has only the
			// precision that format keeps.
			Date yesterday = activity.dateFormat.parse(
					AppUtils.previousDay(
							activity.dateFormat.format(new Date()),
							activity.dateFormat));
			timestamp = yesterday.getTime() + "";
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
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
		LocalDataStore.getInstance().saveSport(activity.sportRecord);
	}
}
