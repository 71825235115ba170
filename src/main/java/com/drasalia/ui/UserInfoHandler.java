/*
 * Applies UI updates for the user info screen by message code. Code 0 shows the loading dialog and
 * 1 toasts toastMessage. Code 2 marks a successful profile save and closes the screen, 3 shows the
 * newly uploaded avatar from imgUrl, and 4 reports an upload failure. Codes 2 and 3 also turn
 * autoReconnect on.
 */
package com.drasalia.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;

class UserInfoHandler extends Handler {
	final UserInfoActivity userInfoActivity;

	UserInfoHandler(final UserInfoActivity userInfoActivity) {
		super();
		this.userInfoActivity = userInfoActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			userInfoActivity.loadingDialog.show();
			break;
		case 1:
			// Message 1 follows message 0 from the save thread, so the dialog is dismissed only if
			// it is still showing.
			if (userInfoActivity.loadingDialog.isShowing())
				userInfoActivity.loadingDialog.dismiss();
			Toast.makeText(userInfoActivity.getApplicationContext(),
					userInfoActivity.toastMessage, 100).show();
			break;
		case 2:
			userInfoActivity.loadingDialog.dismiss();
			UserSettings.autoReconnect = true;
			Toast.makeText(userInfoActivity.getApplicationContext(),
					R.string.savesucc, 100).show();
			userInfoActivity.finish();
			break;
		case 3:
			userInfoActivity.loadingDialog.dismiss();
			UserSettings.autoReconnect = true;
			ImageLoader.getInstance().displayImage(UserSettings.imgUrl, userInfoActivity.avatarView,
					MainApplication.displayOptions);
			break;
		case 4:
			userInfoActivity.loadingDialog.dismiss();
			Toast.makeText(userInfoActivity.getApplicationContext(),
					userInfoActivity.getString(R.string.uploadfail), 100)
					.show();
			break;

		default:
			break;
		}
	}
}
