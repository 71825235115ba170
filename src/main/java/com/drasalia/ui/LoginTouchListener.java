/*
 * Touch listener that hides the soft keyboard on any touch and returns false, so the event still
 * goes on to the view's own handling.
 */
package com.drasalia.ui;

import android.view.MotionEvent;
import android.view.View;

import com.veltedor.util.AppUtils;

/**
*界面触摸事件监听器
*隐藏键盘的部分
*/

class LoginTouchListener implements View.OnTouchListener{
	
	final LogingActivity activity;

    LoginTouchListener(LogingActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		AppUtils.hideKeyboard(activity);
		return false;
	}

}
