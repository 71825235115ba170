/*
 * Routes an alarm reply by its head: getAlarm closes the loading dialog and passes the map to
 * updateAlarms, setAlarm only closes the dialog, and other heads do nothing.
 */
package com.drasalia.ui;

import android.util.Log;

import java.util.Map;

class AlarmResultTask implements Runnable {

	private final Map data;
	private final ClockActivity owner;

	AlarmResultTask(ClockActivity owner, Map data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void run() {
		if (((String) data.get("head")).equals("getAlarm")) {
			Log.e("data---", data.toString());
			owner.loadingDialog.dismiss();
			owner.updateAlarms(data);
		} else if (((String) data.get("head")).equals("setAlarm")) {
			owner.loadingDialog.dismiss();
		}
	}

}
