/*
 * Back-button click listener that finishes FeedbackActivity, which returns to the screen beneath
 * it.
 */
package com.drasalia.ui;

import android.view.View;

/**
 *  返回上一页事件监听器
 */

class FeedbackCloseListener implements View.OnClickListener{
	
	final FeedbackActivity activity;

    FeedbackCloseListener(FeedbackActivity activity){
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
