package com.drasalia.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 means sport data has arrived. It closes the loading dialog and redraws the chart.
 */
class SportActivityHandler extends Handler {
	final ToadySportActivity sportActivity;

	SportActivityHandler(
			final ToadySportActivity todaysportactivity) {
		super();
		sportActivity = todaysportactivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			sportActivity.loadingDialog.dismiss();
			sportActivity.refreshChart();
			break;
		default:
			break;
		}
	};
}
