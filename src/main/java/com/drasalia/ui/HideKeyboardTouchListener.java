/*
 * Hides the soft keyboard on any touch of the registration screen; returning false leaves the
 * event to the touched view.
 */
package com.drasalia.ui;

import android.view.MotionEvent;
import android.view.View;

import com.veltedor.util.AppUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {

	private final RegisterActivity owner;

	HideKeyboardTouchListener(RegisterActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		AppUtils.hideKeyboard(owner);
		return false;
	}

}
