package com.drasalia.ui;

import android.widget.PopupWindow;

/**
 * Makes the popup non-focusable once it closes.
 */
class UserInfoPopupDismissListener implements PopupWindow.OnDismissListener {
	final UserInfoActivity userInfoActivity;

	UserInfoPopupDismissListener(final UserInfoActivity userinfoactivity) {
		super();
		userInfoActivity = userinfoactivity;
	}

	@Override
	public void onDismiss() {
		userInfoActivity.popupWindow.setFocusable(false);
	}
}
