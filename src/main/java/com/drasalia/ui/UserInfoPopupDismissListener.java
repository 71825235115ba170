/*
 * Makes the user info popup non-focusable again whenever it closes. Unlike the sleep and sport
 * versions, it leaves the window alpha unchanged.
 */
package com.drasalia.ui;

import android.widget.PopupWindow;

class UserInfoPopupDismissListener implements PopupWindow.OnDismissListener {
	final UserInfoActivity userInfoActivity;

	UserInfoPopupDismissListener(final UserInfoActivity userInfoActivity) {
		super();
		this.userInfoActivity = userInfoActivity;
	}

	@Override
	public void onDismiss() {
		userInfoActivity.popupWindow.setFocusable(false);
	}
}
