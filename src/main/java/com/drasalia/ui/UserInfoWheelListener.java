/*
 * Refills the day wheel when another wheel changes. The new value indexes dayOptions, that array
 * becomes the day wheel's adapter, and the selection resets. Timer wheel changes are ignored.
 */
package com.drasalia.ui;

import com.veltedor.wheel.ArrayWheelAdapter;
import com.veltedor.wheel.TimerWheelView;
import com.veltedor.wheel.WheelListener;
import com.veltedor.wheel.WheelView;

class UserInfoWheelListener implements WheelListener {
	final UserInfoActivity userInfoActivity;

	UserInfoWheelListener(final UserInfoActivity userInfoActivity) {
		super();
		this.userInfoActivity = userInfoActivity;
	}

	@Override
	public void onTimerWheelChanged(final TimerWheelView wheel,
			final int oldValue, final int newValue) {

	}

	@Override
	public void onWheelChanged(final WheelView wheel, final int oldValue,
			final int newValue) {
		userInfoActivity.dayAdapter = new ArrayWheelAdapter<String>(
				userInfoActivity.dayOptions[newValue]);
		userInfoActivity.dayWheel
				.setAdapter(userInfoActivity.dayAdapter);
		// Resetting to item 0 keeps the selection inside a list that may be shorter than the
		// previous one.
		userInfoActivity.dayWheel.setCurrentItem(0);
	}

}
