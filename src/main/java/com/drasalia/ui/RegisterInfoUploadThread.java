/*
 * Submits the basic registration profile off the UI thread, showing the loading dialog first and
 * then posting 2 on success or 1 with errorMessage on failure.
 */
package com.drasalia.ui;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;

import java.util.HashMap;

class RegisterInfoUploadThread extends Thread {

	private final RegisterInfoActivity owner;

	RegisterInfoUploadThread(RegisterInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(0);
		// Slashes in the birthday become dashes, so 1990/05/20 is sent as 1990-05-20; the man
		// label sends sex 1 and anything else sends 2; a non-numeric height, weight, uid or step
		// target throws NumberFormatException.
		HashMap<String, String> result = ApiClient.registerBase(
				Integer.parseInt(UserSettings.uid), owner.birthdayText.getText().toString()
						.replaceAll("/", "-"), Integer.parseInt(owner.sexText.getText()
						.toString().equals(owner.getString(R.string.man))
						? "1"
						: "2"), Integer.parseInt(owner.heightText.getText().toString()),
				Integer.parseInt(owner.weightText.getText().toString()),
				Integer.parseInt(UserSettings.targetSteps));
		if (result != null && result.get("status").equals("1")) {
			owner.handler.sendEmptyMessage(2);
		} else {
			if (result != null) {
				owner.errorMessage = result.get("msg");
			}
			owner.handler.sendEmptyMessage(1);
		}
	}

}
