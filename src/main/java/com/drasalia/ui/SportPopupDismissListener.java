/*
 * When the sport share popup closes, makes it non-focusable and restores the activity window to
 * full opacity (alpha 1).
 */
package com.drasalia.ui;

import android.widget.PopupWindow;

import com.veltedor.util.AppUtils;

class SportPopupDismissListener implements PopupWindow.OnDismissListener {
	final ToadySportActivity sportActivity;

	SportPopupDismissListener(
			final ToadySportActivity sportActivity) {
		super();
		this.sportActivity = sportActivity;
	}

	@Override
	public void onDismiss() {
		sportActivity.sharePopup.setFocusable(false);

		AppUtils.setWindowAlpha(sportActivity, 1f);
	}
}
