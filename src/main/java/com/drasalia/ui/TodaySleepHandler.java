package com.drasalia.ui;

import java.util.ArrayList;

import com.veltedor.data.SleepInfo;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 carries the sleep records that have arrived. It closes the loading dialog, puts the
 * records in place and redraws the chart.
 */
class TodaySleepHandler extends Handler {
	final TodaySleepActivity todaySleepActivity;

	TodaySleepHandler(
			final TodaySleepActivity todaySleepActivity) {
		super();
		this.todaySleepActivity = todaySleepActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			todaySleepActivity.loadingDialog.dismiss();
			todaySleepActivity.sleepRecords = (ArrayList<SleepInfo>) msg.obj;
			todaySleepActivity.refreshChart();
			break;
		default:
			break;
		}
	}
}
