/*
 * A non-cancelable progress dialog that closes itself after timeoutSeconds. onCreate registers
 * ShowListener and DismissListener: showing schedules message 1 on timeoutHandler, dismissing
 * removes it, and if it fires first TimeoutHandler dismisses the dialog and toasts a message.
 */
package com.veltedor.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.xinruizhi.yitu.R;
import com.veltedor.util.AppUtils;

public class TimeoutProgressDialog extends Dialog {
	String timeoutMessage = null;
	int messageResId;
	TextView messageView;
	int timeoutSeconds = 10;

	/**
	 * Handler() binds to the looper of the thread constructing the dialog, so the timeout runs on
	 * that thread.
	 */
	Handler timeoutHandler = new TimeoutHandler(this);

	OnShowListener showListener = new ShowListener(this);
	OnDismissListener dismissListener = new DismissListener(this);

	public TimeoutProgressDialog(Context context) {
		super(context);
	}

	public TimeoutProgressDialog(Context context, int theme, int messageResId) {
		super(context, theme);
		this.messageResId = messageResId;
	}

	public void updateMessage(String message) {
		if (messageView != null && isShowing()) {
			messageView.setText(message);
		}
	}

	/**
	 * Used by the next timeout only; TimeoutHandler clears it after the toast.
	 */
	public void setTimeoutMessage(String msg) {
		timeoutMessage = msg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(false);
		setContentView(R.layout.progress);
		messageView = (TextView) findViewById(R.id.progress_tv);
		AppUtils.setTypefaceForTextViews(getContext(), new TextView[]{messageView});
		// Only the resource id is shown. A dialog built with the one-argument constructor has none
		// and starts empty, until updateMessage.
		if (messageResId != 0) {
			messageView.setText(messageResId);
		}
		setOnShowListener(showListener);
		setOnDismissListener(dismissListener);
	}

	/**
	 * Read by ShowListener when the dialog is shown, so set it before show().
	 */
	public void setTimeoutSeconds(int timeoutSeconds) {
		this.timeoutSeconds = timeoutSeconds;
	}
}
