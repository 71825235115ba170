package com.drasalia.ui;

import java.util.TimerTask;

/**
 *  验证码发送计时
 *
 */

class FindPwdCountdownTask extends TimerTask{
	
	final FindPwdActivity activity;

    FindPwdCountdownTask(FindPwdActivity activity) {
        this.activity = activity;
    }
	@Override
	public void run() {
		// The count is also reset on the main thread, so each tick holds the activity.
		synchronized (activity) {
			// A negative count is moved to Integer.MAX_VALUE so that it does not hit zero again soon.
			if(activity.countdown <0){
				activity.countdown = Integer.MAX_VALUE;
			}
			// Ticks are shown only while a code is pending.
			if(activity.codeSent){
				activity.handler.sendEmptyMessage(5);
			}
			activity.countdown -=1;
			// Code 6 fires once, when the count drops from 1 to 0.
			if(activity.countdown == 0 ){
				activity.handler.sendEmptyMessage(6);
			}
		}
	}

}
