/*
 * Cancels the pending timeout message (what 1) when its TimeoutProgressDialog is dismissed, so a
 * dialog closed early shows no timeout toast.
 */
package com.veltedor.views;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
	final TimeoutProgressDialog dialog;

	DismissListener(TimeoutProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public synchronized void onDismiss(DialogInterface dialog) {
		this.dialog.timeoutHandler.removeMessages(1);
	}
}
