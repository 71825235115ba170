/*
 * When the device popup closes, it drops the popup's focus, restores full window alpha and puts
 * back the bottom menu icon.
 */
package com.drasalia.ui;

import android.widget.PopupWindow;

import com.veltedor.util.AppUtils;
import com.xinruizhi.yitu.R;

/**
 * 消失监听器
 *
 */
class MenuDismissListener implements PopupWindow.OnDismissListener {

	private final MainActivity owner;

	MenuDismissListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.devicePopup.setFocusable(false);
		AppUtils.setWindowAlpha(owner, 1f);
		owner.deviceImage.setBackgroundResource(R.drawable.menu_bottom);
	}

}
