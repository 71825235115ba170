package com.drasalia.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 means sleep data has arrived. It closes the loading dialog and redraws the chart.
 */
class TodaySleepHandler extends Handler {
	final TodaySleepActivity todaySleepActivity;

	TodaySleepHandler(
			final TodaySleepActivity todaysleepactivity) {
		super();
		todaySleepActivity = todaysleepactivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			todaySleepActivity.loadingDialog.dismiss();
			todaySleepActivity.refreshChart();
			break;
		default:
			break;
		}
	}
}
