/*
 * Turns touches on the sleep ring into a tap that opens the sleep detail screen. While the finger
 * is down, the parent may not intercept, so a scrolling container cannot steal the press. A move
 * or a lift hands control back to the parent.
 */
package com.drasalia.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class SleepTouchListener implements View.OnTouchListener {
	final SleepFragment sleepFragment;

	SleepTouchListener(final SleepFragment sleepFragment) {
		super();
		this.sleepFragment = sleepFragment;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
			sleepFragment.touchDownTime = System.currentTimeMillis();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.getParent().requestDisallowInterceptTouchEvent(false);
			sleepFragment.touchUpTime = System.currentTimeMillis();
			// a short tap opens the detail screen
			if (sleepFragment.touchUpTime - sleepFragment.touchDownTime < 100) {
				// Example: down at 1000 ms and up at 1080 ms is 80 ms, so the screen opens; 120 ms
				// does not.
				final Intent intent = new Intent(
						sleepFragment.getActivity(),
						TodaySleepActivity.class);
				sleepFragment.startActivity(intent);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			v.getParent().requestDisallowInterceptTouchEvent(false);
		}
		// Returning true consumes every event, so the ring receives the whole down, move and up
		// sequence.
		return true;
	}
}
