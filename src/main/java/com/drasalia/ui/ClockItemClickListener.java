/*
 * Opens the alarm detail screen for one alarm when its list row is tapped. It passes the alarm's
 * id, tag, time and week as intent extras.
 */
package com.drasalia.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.veltedor.data.AlarmClock;

class ClockItemClickListener implements View.OnClickListener {
	/**
	 * Holds the hosting activity, which supplies the context for the intent and starts it.
	 */
	final ClockActivity.AlarmAdapter clockItemAdapter;
	private final AlarmClock clockItem;

	ClockItemClickListener(
			final ClockActivity.AlarmAdapter clockItemAdapter,
			final AlarmClock clockItem) {
		super();
		this.clockItemAdapter = clockItemAdapter;
		this.clockItem = clockItem;
	}

	@Override
	public void onClick(final View v) {
		final Intent it = new Intent(clockItemAdapter.activity,
				ClockDetailActivity.class);

		it.putExtra("id", clockItem.getId());
		it.putExtra("tag", clockItem.getTag());
		it.putExtra("time", clockItem.getClocktime());
		it.putExtra("week", clockItem.getWeek());
		Log.e("wj", clockItem.toString());
		clockItemAdapter.activity.startActivity(it);
	}
}
