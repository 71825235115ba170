package com.drasalia.ui;

import java.util.HashMap;

import com.veltedor.util.ApiClient;
import com.xinruizhi.yitu.R;

/**
 * Requests a registration code by email off the UI thread.
 */
class SendCodeThread extends Thread {

	private final RegisterActivity owner;

	SendCodeThread(RegisterActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Code 0 disables the button and code 6 enables it again on any failure. On success it
		// stays disabled until the countdown ends.
		owner.handler.sendEmptyMessage(0);
		HashMap<String, String> result = ApiClient.sendRegCode(owner.emailInput.getText().toString());
		if (result != null) {
			if (result.get("status").equals("1")) {
				owner.handler.sendEmptyMessage(7);
			} else {
				owner.handler.sendEmptyMessage(6);
				owner.errorMessage = result.get("msg");
				owner.handler.sendEmptyMessage(3);
			}
		} else {
			owner.handler.sendEmptyMessage(6);
			owner.errorMessage = owner.getString(R.string.nettimeout);
			owner.handler.sendEmptyMessage(3);
		}
	}

}
