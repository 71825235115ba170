/*
 * Resets a password after a verification code is sent to an 11-character number typed into
 * emailEdit. loadData starts a one-second Timer running FindPwdCountdownTask, and onDestroy
 * cancels it and saves UserSettings. The send button starts FindPwdSendCodeThread once the network
 * and the number pass their checks. The next button checks every field and, once codeSent is true,
 * posts message 0 and then message 1 to FindPwdHandler, in that order.
 */
package com.drasalia.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.util.AppUtils;
import com.veltedor.views.TimeoutProgressDialog;

import java.util.Timer;

public class FindPwdActivity extends BaseActivity {

	EditText emailEdit;
	EditText pwdEdit;
	EditText confirmPwdEdit;
	EditText codeEdit;

	TimeoutProgressDialog loadingDialog;
	
	Button nextButton;
	Button sendButton;

	String errorMessage;

	Timer countdownTimer;
	/**
	 * Must be true before the next button submits; otherwise the user gets the codeold toast.
	 */
	boolean codeSent;

	ImageView backButton;


	Handler handler = new FindPwdHandler(this);
	Runnable submitTask = new FindPwdSubmitTask(this);

	int countdown = Integer.MAX_VALUE;

	@Override
	void initViews() {
		setContentView(R.layout.findpwd);
		emailEdit=(EditText)findViewById(R.id.email);
		pwdEdit=(EditText)findViewById(R.id.pwd);
		
		codeEdit=(EditText)findViewById(R.id.code);
		confirmPwdEdit=(EditText)findViewById(R.id.confirmpwd);
		nextButton=(Button)findViewById(R.id.next);
		sendButton=(Button)findViewById(R.id.send);
		backButton=(ImageView)findViewById(R.id.back);
	}

	@Override
	void loadData() {
		loadingDialog=new TimeoutProgressDialog(FindPwdActivity.this, R.style.MyLoadingDialogStyle, R.string.loading);
		
		// The null check keeps a second call from starting another Timer thread.
		if (countdownTimer == null) {
			countdownTimer = new Timer();
			// The first run has no delay; after that the task repeats every 1000 ms on the Timer's
			// own thread.
			countdownTimer.schedule(new FindPwdCountdownTask(this), 0, 1000);
		}

	}

	@Override
	void bindClickListeners() {
		nextButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		getWindow().getDecorView().setOnTouchListener(new FindPwdTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId())
		{
		case R.id.back:{
			FindPwdActivity.this.finish();
		}break;
		case R.id.send:
		{
			if(!AppUtils.isNetworkAvailable(getApplicationContext()))
			{
				Toast.makeText(getApplicationContext(),
						R.string.checknetwork, 100).show();
			}else{
				if (emailEdit.getText().toString().isEmpty()|| !isValidPhone(emailEdit.getText().toString())) {
					Toast.makeText(getApplicationContext(), R.string.emailpatern, 100).show();
				} else {

					new FindPwdSendCodeThread(this).start();
				}
			}
		}break;
		case R.id.next: {		
			// Checks run in this order: empty fields, password mismatch, number length, network,
			// then codeSent. The first failure shows its toast and stops the rest.
			if (emailEdit.getText().toString().isEmpty()
					|| pwdEdit.getText().toString().isEmpty()
					|| confirmPwdEdit.getText().toString().isEmpty()) {
				Toast.makeText(getApplicationContext(), R.string.login_empty, 500)
						.show();
			} else {
				if (!pwdEdit
						.getText()
						.toString()
						.equals(confirmPwdEdit
								.getText()
								.toString())) {
					Toast.makeText(getApplicationContext(), R.string.pwderror, 500).show();
				} else {
					if(!isValidPhone(emailEdit.getText().toString()))
					{
						Toast.makeText(getApplicationContext(), R.string.emailpatern, 500).show();
					}else{
						if(!AppUtils.isNetworkAvailable(FindPwdActivity.this))
						{
							Toast.makeText(getApplicationContext(), R.string.checknetwork, 500).show();
						}else{
							if(!codeSent)
							{
								Toast.makeText(getApplicationContext(), R.string.codeold, 100).show();
							}else{
								// Message 0 is queued before message 1, and the handler receives
								// them in that order.
								handler.sendEmptyMessage(0);
								handler.sendEmptyMessage(1);
							}
						}
					}
				}
			}
		}	break;
		}
		
	}

	/**
	 * Only the length counts, so any 11 characters pass, "12345678901" as well as letters; null
	 * throws.
	 */
	public static boolean isValidPhone(String phone) {
		return phone.length() == 11;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the Timer thread, which would otherwise keep running the task after the
		// screen is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}

		UserSettings.saveSettings(this);
	}

	@Override
	void bindFonts() {
		TextView titleText = (TextView) findViewById(R.id.register_title);
		TextView phoneLabel = (TextView) findViewById(R.id.email_tv);
		TextView pwdLabel = (TextView) findViewById(R.id.pwd_tv);
		
		TextView codeLabel = (TextView) findViewById(R.id.codetv);

		TextView confirmPwdLabel = (TextView) findViewById(R.id.confirmpwd_tv);

		AppUtils.setTypefaceForTextViews(this, titleText, phoneLabel, pwdLabel, confirmPwdLabel, nextButton,
				emailEdit, pwdEdit, confirmPwdEdit,codeLabel, codeEdit, sendButton);
	}
}
