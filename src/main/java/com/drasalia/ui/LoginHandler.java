package com.drasalia.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.xinruizhi.yitu.R;

/**
 *  登陆页Handler
 */

class LoginHandler extends Handler{
	
	final LogingActivity activity;

    LoginHandler(LogingActivity activity) {
        this.activity = activity;
    }

	/**
	 * Codes: 1 start login, 2 success, 3 server error, 4 network error.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what)
		{
		case 1:{   //弹出加载框，登陆
			if(!activity.loadingDialog.isShowing()){
				activity.loadingDialog.show();
			}
			// The login runs on its own thread; it sends code 2, 3 or 4 back here.
			new Thread(activity.loginTask).start();
			break;
		}
		case 2: {   //登录成功
			if(activity.loadingDialog.isShowing()){
				activity.loadingDialog.dismiss();
			}
			Toast.makeText(activity.getApplicationContext(), R.string.loginsuc, 500).show();
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			// Finishing the activity removes the login page from the back stack after the jump to
			// the main page.
			activity.finish();
			break;
		}
		case 3:{  //登陆失败
			if(activity.loadingDialog.isShowing()){
				activity.loadingDialog.dismiss();
			}
			// activity.errorMessage holds the server's error message, set in LoginTask.
			Toast.makeText(activity.getApplicationContext(), activity.errorMessage, 500).show();
			break;
		}
		case 4:    //网络异常
			if(activity.loadingDialog.isShowing()){
				activity.loadingDialog.dismiss();
			}
			// Case 4 is last, so it has no break and falls through to nothing.
			Toast.makeText(activity.getApplicationContext(), R.string.nettimeout, 100).show();
		}
		
	}
}
