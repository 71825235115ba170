/*
 * Main-thread handler for the feedback screen. Code 0 starts the activity's resultTask on a new
 * thread, code 1 clears the three inputs and shows a success toast, and code 2 shows a failure
 * toast.
 */
package com.drasalia.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.xinruizhi.yitu.R;

/**
 *  用户反馈handler
 */

class FeedbackHandler extends Handler{
	
	final FeedbackActivity activity;

    FeedbackHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		// Every code dismisses the loading dialog, unknown codes included.
		activity.loadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			new Thread(activity. resultTask).start();
			break;
		case 1:
			// The fields are cleared only on success, so after a failed send the user's text stays
			// for another try.
			activity.contentEdit.setText("");
			activity.phoneEdit.setText("");
			activity.emailEdit.setText("");
			Toast.makeText(activity.getApplicationContext(), R. string.feedsuc, 500).show();
			break;
		case 2:
			Toast.makeText(activity.getApplicationContext(), R. string.feedfail, 500).show();
							break;
		default:
			break;
		}
	}
	}
