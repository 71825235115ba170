/*
 * Sends the seek bar's current step target for the user's uid to the server, off the UI thread;
 * the result is not read.
 */
package com.drasalia.ui;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;

class TargetSaveThread extends Thread {
	final TargetSetActivity targetActivity;

	TargetSaveThread(final TargetSetActivity targetActivity) {
		super();
		this.targetActivity = targetActivity;
	}

	@Override
	public void run() {
		ApiClient.updateStep(UserSettings.uid,
				targetActivity.seekBar.getStep());
	}
}
