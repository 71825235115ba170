/*
 * When the splash animation ends, reads the stored "register" flag and starts LogingActivity if it
 * is false or MainActivity if it is true. The splash is finished in both cases, so Back does not
 * return to it. The start and repeat callbacks do nothing.
 */
package com.drasalia.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.veltedor.util.AppUtils;

/**
 * 进行动画效果，进行界面跳转
 *
 */

class LogoAnimationListener implements Animation.AnimationListener{
	
	final LogoActivity activity;

    LogoAnimationListener(LogoActivity activity){
        this.activity = activity;
    }

	@Override
	public void onAnimationEnd(Animation animation) {
		
		//判断用户是否登陆了
		boolean isLogined=AppUtils.getBoolean("register", activity);
		// LoginTask stores this flag as true after a successful login, so later launches skip the
		// login screen.
		if(!isLogined){//未登录，跳转到登录注册页
			Intent intent = new Intent( activity,LogingActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}else{//跳转到主页
			Intent intent = new Intent( activity,MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
