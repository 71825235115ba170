/*
 * Sends the registration form from the UI inputs and routes the reply to the register handler: on
 * status 1 the login name, password, avatar, step and uid are stored, a register flag is saved,
 * and message 2 opens the info screen; otherwise message 3 shows errorMessage.
 */
package com.drasalia.ui;

import java.util.HashMap;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;
import com.veltedor.util.AppUtils;
import com.xinruizhi.yitu.R;

/**
 * Registers the account off the UI thread; a null result means no response and shows the
 * network-timeout text.
 */
class RegisterRequestTask implements Runnable {

	private final RegisterActivity owner;

	RegisterRequestTask(RegisterActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		HashMap<String, String> result = ApiClient.register(owner.emailInput.getText().toString(),
				owner.passwordInput.getText().toString(), owner.confirmPasswordInput.getText()
						.toString(), owner.codeInput.getText().toString());
		if (result != null) {
			// Any status other than 1 uses the reply's msg entry as the error text.
			if (result.get("status").equals("1")) {
				UserSettings.loginName = owner.emailInput.getText().toString()
						.toString();
				UserSettings.loginPassword = owner.passwordInput.getText().toString();
				UserSettings.imgUrl = result.get("avatar");
				UserSettings.step = result.get("step");
				UserSettings.uid = result.get("uid");
				// The register flag is written as true before message 2 finishes this screen.
				AppUtils.putBooleans(new String[] {"register"}, new Boolean[] {true}, owner.getApplicationContext());
				owner.handler.sendEmptyMessage(2);
			} else {
				owner.errorMessage = result.get("msg");
				owner.handler.sendEmptyMessage(3);
			}
		} else {
			owner.errorMessage = owner.getString(R.string.nettimeout);
			owner.handler.sendEmptyMessage(3);
		}
	}

}
