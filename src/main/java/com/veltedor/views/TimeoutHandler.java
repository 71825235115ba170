/*
 * Acts on any message, without checking what: dismisses the TimeoutProgressDialog, toasts its
 * timeoutMessage or else the default timeout string, then clears timeoutMessage so a later timeout
 * uses the default. Exceptions here are caught and ignored.
 */
package com.veltedor.views;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.xinruizhi.yitu.R;

class TimeoutHandler extends Handler {
	final TimeoutProgressDialog dialog;

	TimeoutHandler(TimeoutProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public synchronized void handleMessage(Message msg) {
		try {
			this.dialog.dismiss();
			if (this.dialog.timeoutMessage == null) {
				Toast.makeText(this.dialog.getContext(), R.string.timeout, 100).show();
			} else {
				Toast.makeText(this.dialog.getContext(), this.dialog.timeoutMessage, 100).show();
			}

			this.dialog.timeoutMessage = null;
		} catch (Exception e) {
		}
	}
}
