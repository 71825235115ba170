package com.drasalia.ui;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;

/**
 * Sends the nickname text as it reads when the thread runs.
 */
class NicknameSaveThread2 extends Thread {
	final UserInfoActivity userInfoActivity;

	NicknameSaveThread2(final UserInfoActivity userinfoactivity) {
		super();
		userInfoActivity = userinfoactivity;
	}

	@Override
	public void run() {
		ApiClient.updateNickname(UserSettings.uid,
				userInfoActivity.nicknameEdit.getText().toString());
	}
}
