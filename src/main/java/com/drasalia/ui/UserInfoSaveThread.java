/*
 * Saves the profile fields from the user info screen to the server, off the UI thread, and reports
 * through the activity's handler. It sends message 0 before the call. Afterwards it sends 2 on
 * status "1", or 1 with an upload-failure text otherwise.
 */
package com.drasalia.ui;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;

import java.util.HashMap;

class UserInfoSaveThread extends Thread {
	final UserInfoActivity userInfoActivity;

	UserInfoSaveThread(final UserInfoActivity userInfoActivity) {
		super();
		this.userInfoActivity = userInfoActivity;
	}

	@Override
	public void run() {
		userInfoActivity.handler.sendEmptyMessage(0);

		// Slashes in the birthday become dashes. Gender is 1 when the label equals the man string
		// and 2 otherwise. Height, weight and target steps must parse as integers.
		final HashMap<String, String> result = ApiClient.registerBase(
				Integer.parseInt(UserSettings.uid),
				userInfoActivity.birthdayText.getText().toString()
						.replaceAll("/", "-"),
				Integer.parseInt(userInfoActivity.sexText.getText().toString()
						.equals(userInfoActivity.getString(R.string.man)) ? "1"
						: "2"), Integer
						.parseInt(userInfoActivity.heightText
								.getText()
								.toString()),
				Integer.parseInt(userInfoActivity.weightText
						.getText().toString()),
				Integer.parseInt(UserSettings.targetSteps));
		if (result == null || !result.get("status").equals("1")) {
			userInfoActivity.toastMessage = userInfoActivity
					.getString(R.string.uploadfail);
			userInfoActivity.handler.sendEmptyMessage(1);
		} else {
			userInfoActivity.handler.sendEmptyMessage(2);
		}
	}
}
