/*
 * Turns one alarm on or off from its list switch. When the band is connected and the activity's
 * thirdAlarmShown flag is set, it stores the new state locally, shows the loading dialog and sends
 * the alarm to the band at the row's list position.
 */
package com.drasalia.ui;

import android.widget.CompoundButton;

import com.veltedor.data.AlarmClock;
import com.veltedor.util.LocalDataStore;

class ClockSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final ClockActivity.AlarmAdapter clockItemAdapter;
	private final AlarmClock clockItem;
	private final int position;

	ClockSwitchListener(
			final ClockActivity.AlarmAdapter clockItemAdapter,
			final AlarmClock clockItem, final int position) {
		super();
		this.clockItemAdapter = clockItemAdapter;
		this.clockItem = clockItem;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		final String time = clockItem.getClocktime();
		// The clock time is expected as "HH:MM"; parts 0 and 1 become the hour and minute sent
		// below.
		final String[] timeH_M = time.split(":");
		String switchInt = "1";
		if (isChecked) {
			switchInt = "1";
		} else {
			switchInt = "0";
		}

		// If either check fails, the method returns without saving or sending anything.
		if (MainApplication.serviceManager.isConnected()
				&& clockItemAdapter.activity.thirdAlarmShown) {
			clockItem.setSwitchs(switchInt);
			LocalDataStore.getInstance().updateClock(clockItem);
			// Example: week "1000001" parses in base 2 to 65 before it is sent.
			clockItemAdapter.activity.loadingDialog.show();
			// the week is stored as a binary string of weekday flags
			MainApplication.serviceManager.setAlarm(position,
					Integer.parseInt(switchInt),
					Integer.parseInt(clockItem.getWeek(), 2),
					Integer.parseInt(timeH_M[0]),
					Integer.parseInt(timeH_M[1]));

		}
	}
}
