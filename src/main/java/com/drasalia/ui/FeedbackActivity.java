/*
 * Shows a feedback form with text, phone and email fields. It extends Activity directly and does
 * all of its setup in onCreate, where the back and submit buttons get FeedbackCloseListener and
 * FeedbackSubmitListener, each holding this activity.
 */
package com.drasalia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.xinruizhi.yitu.R;
import com.veltedor.util.AppUtils;
import com.veltedor.views.TimeoutProgressDialog;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends Activity {

	EditText contentEdit;
	EditText phoneEdit;
	EditText emailEdit;
	
	Button commitButton;
	
	ImageView backButton;	

	TimeoutProgressDialog loadingDialog;
	
	/**
	 * Created by the field initializers, so both exist before onCreate runs and both hold this
	 * instance.
	 */
	Handler handler = new FeedbackHandler(this);
	Runnable resultTask=new FeedbackEmptyTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		
		contentEdit=(EditText)findViewById(R.id.editext);
		phoneEdit=(EditText)findViewById(R.id.phoneed);
		emailEdit=(EditText)findViewById(R.id.emailed);
		commitButton=(Button)findViewById(R.id.commit);
		backButton=(ImageView)findViewById(R.id.back);
		
		TextView tellphoneView=(TextView)findViewById(R.id.tellphone);
		TextView feedbackView=(TextView)findViewById(R.id.feedback);
		AppUtils.setTypefaceForTextViews(getApplicationContext(), contentEdit,phoneEdit, emailEdit,emailEdit,tellphoneView,feedbackView,commitButton);
		
		bindListeners();

		// Built after the listeners are bound; clicks can't be delivered before onCreate returns,
		// so the listeners find it set.
		loadingDialog=new TimeoutProgressDialog(FeedbackActivity.this, R.style.MyLoadingDialogStyle, R.string.loading);
		
	}
	
	void bindListeners()
	{		
		backButton.setOnClickListener(new FeedbackCloseListener(this));
		commitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}
}
