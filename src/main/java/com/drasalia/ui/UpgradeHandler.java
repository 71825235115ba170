/*
 * Shows firmware update dialogs on the UI thread by message code: 1 a warning, 2 success and 3 an
 * error, each with one OK button that finishes the update screen. Dialogs 2 and 3 are not
 * cancelable, so back presses cannot close them; other codes are ignored.
 */
package com.drasalia.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.xinruizhi.yitu.R;

class UpgradeHandler extends Handler {

	final NodicFwUpdateActivity owner;

	UpgradeHandler(NodicFwUpdateActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			(new AlertDialog.Builder(owner))
					.setTitle(owner.getResources().getString(R.string.bind_warm))
					.setMessage(owner.getResources().getString(R.string.FirmwareUpgrade_msg))
					.setPositiveButton(owner.getResources().getString(R.string.button_ok), new UpgradeWarnListener(this))
					.show();
		} else if (msg.what == 2) {
			(new AlertDialog.Builder(owner)).setMessage(owner.getResources().getString(R.string.upsucc))
					.setPositiveButton(owner.getResources().getString(R.string.button_ok), new UpgradeSuccessListener(this))
					.setCancelable(false).show();
		} else if (msg.what == 3) {
			(new AlertDialog.Builder(owner)).setMessage(owner.getResources().getString(R.string.uperror))
					.setPositiveButton(owner.getResources().getString(R.string.button_ok), new UpgradeErrorListener(this))
					.setCancelable(false).show();
		}
	}
}
