/*
 * Submit click handler that checks the network first, then requires content, phone and email to be
 * non-empty. Only after both checks does it show the loading dialog and send code 0 to the
 * activity's handler.
 */
package com.drasalia.ui;

import android.view.View;
import android.widget.Toast;

import com.xinruizhi.yitu.R;
import com.veltedor.util.AppUtils;

/**
 *  提交按钮事件监听器
 */

class FeedbackSubmitListener implements View.OnClickListener{
	
	final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity){
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {//提交按钮响应事件
		if(!AppUtils.isNetworkAvailable(activity.getApplicationContext())){//判断网络是否可用
			Toast.makeText(activity.getApplicationContext(), R.string.checknetwork, 500).show();
			return;
		}
		// Any one empty field blocks the send; text made only of spaces is not equal to "" and
		// passes.
		if(activity.contentEdit.getText().toString().equals("")||activity.phoneEdit.getText().toString().equals("")||activity.emailEdit.getText().toString().equals("")){
			Toast.makeText(activity.getApplicationContext(), R.string.feed, 500).show();
			return;
		}
		activity.loadingDialog.show();
		// The send itself happens where the handler processes code 0; this listener does no
		// network work.
		activity.handler.sendEmptyMessage(0);
	}

}
