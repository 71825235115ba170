/*
 * When its TimeoutProgressDialog is shown, schedules message 1 on the dialog's handler after
 * timeoutSeconds; the default 10 gives a 10000 ms delay.
 */
package com.veltedor.views;

import android.content.DialogInterface;

class ShowListener implements DialogInterface.OnShowListener {
	final TimeoutProgressDialog dialog;

	ShowListener(TimeoutProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public synchronized void onShow(DialogInterface dialog) {
		this.dialog.timeoutHandler.sendEmptyMessageDelayed(1, this.dialog.timeoutSeconds * 1000);
	}
}
