/*
 * On message 1, saves UserSettings to storage, shows a saved toast and closes the target screen.
 * Other message codes are ignored.
 */
package com.drasalia.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;

class TargetSetHandler extends Handler {
	final TargetSetActivity targetActivity;

	TargetSetHandler(final TargetSetActivity targetActivity) {
		super();
		this.targetActivity = targetActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg.what == 1) {
			// The settings are written before finish, so the values set on this screen persist
			// after it closes.
			UserSettings.saveSettings(targetActivity.getApplicationContext());

			Toast.makeText(targetActivity.getApplicationContext(),
					R.string.savesucc, 100).show();
			targetActivity.finish();
		}
	}
}
