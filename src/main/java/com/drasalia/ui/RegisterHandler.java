package com.drasalia.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.xinruizhi.yitu.R;

/**
 * UI-thread handler for registration messages from worker threads.
 */
class RegisterHandler extends Handler {

	private final RegisterActivity owner;

	RegisterHandler(RegisterActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (!owner.loadingDialog.isShowing()) {
				owner.loadingDialog.show();
			}
			owner.sendButton.setClickable(false);
			break;
		case 1:
			// registerTask runs on a new plain thread, not on a Timer.
			new Thread(owner.registerTask).start();
			break;
		case 2:
			if (owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();
			}
			Intent intent = new Intent(owner, RegisterInfoActivity.class);
			owner.startActivity(intent);
			owner.finish();
			break;
		case 3:
			if (owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();
			}
			// Shows the server's error message stored in errorMessage.
			Toast.makeText(owner.getApplicationContext(), owner.errorMessage, Toast.LENGTH_SHORT).show();
			break;
		case 5:
			// Countdown ticks sent by CodeCountdownTask.
			owner.sendButton.setText(owner.countdown + "");
			break;
		case 6:
			if (owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();
			}
			// The countdown reached zero or sending a code failed, so sending a code is enabled again.
			owner.codeSent = false;
			owner.sendButton.setText(R.string.send);
			owner.sendButton.setClickable(true);
			break;
		case 7:
			if (owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();
			}
			Toast.makeText(owner.getApplicationContext(), R.string.sendcodesucc, 100).show();
			// A code was sent: the countdown restarts at 60 and ticking begins.
			synchronized (owner) {
				owner.countdown = 60;
			}
			owner.codeSent = true;
			break;
		}
	}

}
