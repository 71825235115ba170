package com.veltedor.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wheel for hours and minutes; its listener is told through onTimerWheelChanged.
 */
public class TimerWheelView extends WheelView {

	public TimerWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	void notifyChanged(int oldValue, int newValue) {
		if (listener != null) {
			listener.onTimerWheelChanged(this, oldValue, newValue);
		}
	}
}
