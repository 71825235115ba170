package com.drasalia.ui;

import java.util.ArrayList;

import com.veltedor.data.SportInfo;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 carries the sport records that have arrived. It closes the loading dialog, puts the
 * records in place and redraws the chart.
 */
class SportActivityHandler extends Handler {
	final ToadySportActivity sportActivity;

	SportActivityHandler(
			final ToadySportActivity sportActivity) {
		super();
		this.sportActivity = sportActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			sportActivity.loadingDialog.dismiss();
			sportActivity.records = (ArrayList<SportInfo>) msg.obj;
			sportActivity.refreshChart();
			break;
		default:
			break;
		}
	};
}
