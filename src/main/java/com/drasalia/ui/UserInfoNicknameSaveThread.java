/*
 * Sends the nickname typed in the edit field, with the user's uid, to the server off the UI
 * thread; the response is not checked.
 */
package com.drasalia.ui;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;

class UserInfoNicknameSaveThread extends Thread {
	final UserInfoActivity userInfoActivity;

	UserInfoNicknameSaveThread(final UserInfoActivity userInfoActivity) {
		super();
		this.userInfoActivity = userInfoActivity;
	}

	@Override
	public void run() {
		ApiClient.updateNickname(UserSettings.uid,
				userInfoActivity.nicknameEdit.getText().toString());
	}
}
