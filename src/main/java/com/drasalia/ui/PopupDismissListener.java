/*
 * When the registration info popup is dismissed, its focusable flag is turned off again.
 */
package com.drasalia.ui;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	private final RegisterInfoActivity owner;

	PopupDismissListener(RegisterInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.popupWindow.setFocusable(false);
	}

}
