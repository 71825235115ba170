package com.drasalia.ui;

import com.veltedor.wheel.ArrayWheelAdapter;
import com.veltedor.wheel.TimerWheelView;
import com.veltedor.wheel.WheelListener;
import com.veltedor.wheel.WheelView;

/**
 * When a month is chosen, the day wheel is rebuilt with that month's days and reset to the first
 * one.
 */
class RegisterInfoWheelListener implements WheelListener {

	private final RegisterInfoActivity owner;

	RegisterInfoWheelListener(RegisterInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, final int newValue) {
		// newValue indexes dayOptions, so the two wheels must use matching ordering.
		owner.dayAdapter = new ArrayWheelAdapter<String>(owner.dayOptions[newValue]);
		owner.dayWheel.setAdapter(owner.dayAdapter);
		// Reset to the first day so the old index can't run past a shorter month, e.g. day 31 and
		// then February's 29 items.
		owner.dayWheel.setCurrentItem(0);
	}

	/**
	 * Left empty; only month changes matter here.
	 */
	@Override
	public void onTimerWheelChanged(TimerWheelView wheel, int oldValue, int newValue) {

	}
}
