package com.drasalia.ui;

import com.veltedor.util.ApiClient;
import com.xinruizhi.yitu.R;

import java.util.HashMap;

/**
 * 发送验证码线程
 *
 */

class FindPwdSendCodeThread extends Thread {
	
	final FindPwdActivity activity;

    FindPwdSendCodeThread(FindPwdActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		// Code 0 also disables the button until the request ends, so the user cannot send a second
		// code at the same time.
		activity.handler.sendEmptyMessage(0);// 加载弹出框
		// 发送验证码
		HashMap<String, String> map = ApiClient.sendPwdCode(activity.emailEdit
				.getText().toString());

		if (map != null && map.get("status").equals("1")) {

			activity.handler.sendEmptyMessage(7);
		} else if(map != null){
			// Each failure path enables the button again (code 6) and shows a message (code 3); on
			// null the message is the network timeout.
			activity.handler.sendEmptyMessage(6);
			activity.errorMessage = map.get("msg");
			activity.handler.sendEmptyMessage(3);
		} else {
			activity.handler.sendEmptyMessage(6);
			activity.errorMessage = activity.getString(R.string.nettimeout);
			activity.handler.sendEmptyMessage(3);
		}
	}

}
