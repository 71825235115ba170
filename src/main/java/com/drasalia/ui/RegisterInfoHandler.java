/*
 * Runs registration-info results on the UI thread by message code: 0 shows the loading dialog, 1
 * shows errorMessage, 2 confirms the save and opens the main screen, 3 shows the uploaded avatar
 * and 4 reports a failed upload.
 */
package com.drasalia.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltedor.config.UserSettings;
import com.xinruizhi.yitu.R;

class RegisterInfoHandler extends Handler {

	private final RegisterInfoActivity owner;

	RegisterInfoHandler(RegisterInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			owner.loadingDialog.show();
			break;
		case 1:
			if (owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();
			}
			Toast.makeText(owner.getApplicationContext(), owner.errorMessage, 100).show();
			break;
		case 2:
			owner.loadingDialog.dismiss();
			Toast.makeText(owner.getApplicationContext(), R.string.savesucc, 100).show();
			Intent intent = new Intent(owner, MainActivity.class);
			owner.startActivity(intent);
			owner.finish();
			break;
		case 3:
			owner.loadingDialog.dismiss();
			// Loads UserSettings.imgUrl, which the avatar upload thread sets, into the avatar view
			// with the app's shared display options.
			ImageLoader.getInstance().displayImage(UserSettings.imgUrl, owner.avatarImage,
					MainApplication.displayOptions);
			break;
		case 4:
			owner.loadingDialog.dismiss();
			Toast.makeText(owner.getApplicationContext(), owner.getString(R.string.uploadfail), 100).show();
			break;
		}
	}

}
