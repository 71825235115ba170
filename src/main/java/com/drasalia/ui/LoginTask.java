package com.drasalia.ui;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;
import com.veltedor.util.AppUtils;

import java.util.HashMap;

/**
 *  Login任务
 */

class LoginTask implements Runnable{
	
	final LogingActivity activity;

    LoginTask(LogingActivity activity) {
        this.activity = activity;
    }
	@Override
	public void run() {
		//登录接口 @param account 用户账号
		//@param pwd 密码
		HashMap<String, String> map=ApiClient.login(activity.nameEdit.getText().toString(), activity.pwdEdit.getText().toString());
			// Only status "1" is success. A null map (no reply) sends code 4, the network error.
			if(map!=null&&map.get("status").equals("1")){
				//保存用户的帐号名和密码 提供个人页面显示用
				UserSettings.loginName=activity.nameEdit.getText().toString();
				// The password is kept in memory in a static field, which holds it for the life of
				// the process.
				UserSettings.loginPassword=activity.pwdEdit.getText().toString();
				//获取用户头像
				UserSettings.imgUrl=map.get("avatar");
				//获取用户步数
				UserSettings.step=map.get("step");
				//获取用户uid
				UserSettings.uid=map.get("uid");
				//将登陆后的数据存入到配置文件中
				Boolean data[]=new Boolean[1];
				data[0]=true;
				// The "register" flag marks the user as logged in for LogoAnimationListener, which
				// skips the login page on the next launch.
				AppUtils.putBooleans(new String[]{"register"},data, activity.getApplicationContext());
				// Sent after all settings are stored, so the main page sees the new user data.
				activity.handler.sendEmptyMessage(2);
			}else{
				if(map!=null){  //登陆失败，出错原因
					activity.errorMessage=map.get("msg");
					activity.handler.sendEmptyMessage(3);
				}else{  //网络异常
					activity.handler.sendEmptyMessage(4);
				}
			}
	}

}
