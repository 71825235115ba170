/*
 * When the sleep share popup closes, makes it non-focusable and restores the activity window to
 * full opacity (alpha 1).
 */
package com.drasalia.ui;

import android.widget.PopupWindow;

import com.veltedor.util.AppUtils;

class SleepPopupDismissListener implements PopupWindow.OnDismissListener {
	final TodaySleepActivity todaySleepActivity;

	SleepPopupDismissListener(
			final TodaySleepActivity todaySleepActivity) {
		super();
		this.todaySleepActivity = todaySleepActivity;
	}

	@Override
	public void onDismiss() {
		todaySleepActivity.sharePopup.setFocusable(false);

		AppUtils.setWindowAlpha(todaySleepActivity, 1f);
	}
}
