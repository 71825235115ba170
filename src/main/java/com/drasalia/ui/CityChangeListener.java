package com.drasalia.ui;

import com.veltedor.wheel.ArrayWheelAdapter;
import com.veltedor.wheel.TimerWheelView;
import com.veltedor.wheel.WheelListener;
import com.veltedor.wheel.WheelView;

/**
 * When a province is chosen, the city wheel is rebuilt with that province's cities and reset to
 * the first one.
 */
class CityChangeListener implements WheelListener {

	private final RegisterInfoActivity owner;

	CityChangeListener(RegisterInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, final int newValue) {
		// newValue indexes dayOptions, so the two wheels must use matching ordering.
		owner.dayAdapter = new ArrayWheelAdapter<String>(owner.dayOptions[newValue]);
		owner.dayWheel.setAdapter(owner.dayAdapter);
		owner.dayWheel.setCurrentItem(0);
	}

	@Override
	public void onTimerWheelChanged(TimerWheelView wheel, int translation, int offset) {

	}
}
