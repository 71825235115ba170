/*
 * Sends the typed nickname for the current uid off the UI thread; the reply is not read.
 */
package com.drasalia.ui;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;

class RegisterInfoNicknameSaveThread extends Thread {

	private final RegisterInfoActivity owner;

	RegisterInfoNicknameSaveThread(RegisterInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ApiClient.updateNickname(UserSettings.uid, owner.nicknameInput.getText().toString());
	}

}
