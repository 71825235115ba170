package com.veltedor.wheel;

/**
 * Told when a wheel's current item changes, with the old and the new item index.
 */
public interface WheelListener {

	void onWheelChanged(WheelView wheel, int oldValue, int newValue);

	/**
	 * Called instead of onWheelChanged for a TimerWheelView.
	 */
	void onTimerWheelChanged(TimerWheelView wheel, int oldValue, int newValue);
}
