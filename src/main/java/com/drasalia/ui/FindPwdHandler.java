package com.drasalia.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.xinruizhi.yitu.R;

/**
*找回密码处理器
*/

class FindPwdHandler extends Handler {
	
	final FindPwdActivity activity;

    FindPwdHandler(FindPwdActivity activity) {
        this.activity = activity;
    }
	/**
	 * Message codes: 0 show loading, 1 submit, 2 saved, 3 server error, 5 tick, 6
	 * countdown over or sending failed, 7 code sent. Code 4 is ignored.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 显示进度条
			activity.loadingDialog.show();
			activity.sendButton.setClickable(false);
			break;
		case 1: // 提交
			new Thread(activity.submitTask).start();
			break;
		case 2: // 设置成功
			activity.loadingDialog.dismiss();
			Toast.makeText(activity.getApplicationContext(), R.string.savesucc, 100).show();
			activity.finish();
			break;
		case 3: //验证失败
			activity.loadingDialog.dismiss();
			// errorMessage carries the server's error text, set by the worker thread before it sends
			// this message.
			Toast.makeText(activity.getApplicationContext(), activity.errorMessage, 500).show();
			break;
		case 5: // 更新计时
			activity.sendButton.setText(activity.countdown+"");
			break;
		case 6: // 计时结束
			// Clearing codeSent stops the countdown task from sending further tick messages.
			activity.codeSent = false;
			activity.sendButton.setClickable(true);
			activity.sendButton.setText(R.string.send);
			break;
		case 7: // 验证码发送成功
			activity.loadingDialog.dismiss();
			Toast.makeText(activity.getApplicationContext(), R.string.sendcodesucc, 100).show();
			// Resets the countdown to 60 and lets the countdown task start sending ticks.
			synchronized (activity) {
				activity.countdown = 60;
			}
			activity.codeSent = true;
			break;
		}
	}
	
	}
