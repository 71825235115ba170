/*
 * Background task that sends the email, new password, confirmation and code to ApiClient.findPwd
 * and turns the reply into a handler code: 2 for success, or 3 with errorMessage set for a server
 * or network failure.
 */
package com.drasalia.ui;

import com.veltedor.util.ApiClient;
import com.xinruizhi.yitu.R;

import java.util.HashMap;

/**
 *  提交修改后的密码
 */

class FindPwdSubmitTask implements Runnable{
	
	final FindPwdActivity activity;

    FindPwdSubmitTask(FindPwdActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		// The edit texts are read here on the worker thread when the task runs.
		HashMap<String, String> map = ApiClient.findPwd(activity.emailEdit.getText()
				.toString(), activity.pwdEdit.getText()
				.toString(), activity.confirmPwdEdit.getText()
				.toString(), activity.codeEdit.getText()
				.toString());

		// Only status "1" counts as success. A null map (no reply) shows the network-timeout text
		// through code 3.
		if (map != null && map.get("status").equals("1")) {
			activity.handler.sendEmptyMessage(2);
		}else if(map != null){
			// errorMessage is written before the message is sent, so the handler reads the new
			// text.
			activity.errorMessage = map.get("msg");
			activity.handler.sendEmptyMessage(3);
		}else{
			activity.errorMessage = activity.getString(R.string.nettimeout);
			activity.handler.sendEmptyMessage(3);
		}
	}

}
