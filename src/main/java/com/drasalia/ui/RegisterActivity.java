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

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

	// Holds the phone number, which the server takes as the account name.
	EditText emailInput;
	EditText passwordInput;
	EditText confirmPasswordInput;
	EditText codeInput;

	TimeoutProgressDialog loadingDialog;

	Button nextButton;
	Button sendButton;
	ImageView backButton;

	// The server's error message.
	String errorMessage;

	Timer countdownTimer;
	/**
	 * Next refuses with the codeold toast until this is true.
	 */
	boolean codeSent;

	Handler handler = new RegisterHandler(this);
	// Run by handler message 1 on the Next button.
	Runnable registerTask = new RegisterRequestTask(this);

	/**
	 * Starts at Integer.MAX_VALUE and is shared with CodeCountdownTask, which runs on the Timer's
	 * own thread, not the UI thread.
	 */
	int countdown = Integer.MAX_VALUE;

	@Override
	void initViews() {
		setContentView(R.layout.register);
		emailInput = (EditText) findViewById(R.id.email);
		passwordInput = (EditText) findViewById(R.id.pwd);
		codeInput = (EditText) findViewById(R.id.code);
		confirmPasswordInput = (EditText) findViewById(R.id.confirmpwd);
		nextButton = (Button) findViewById(R.id.next);
		sendButton = (Button) findViewById(R.id.send);
		backButton = (ImageView) findViewById(R.id.back);
	}

	@Override
	void loadData() {
		loadingDialog = new TimeoutProgressDialog(this, R.style.MyLoadingDialogStyle, R.string.loading);
		// The 1-second tick behind the send button's countdown; cancelled in onDestroy.
		countdownTimer = new Timer();
		// Delay 0, so the first tick runs at once, then one every 1000 ms.
		countdownTimer.schedule(new CodeCountdownTask(this), 0, 1000);
	}

	@Override
	void bindClickListeners() {
		nextButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		getWindow().getDecorView().setOnTouchListener(new HideKeyboardTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Read once, so the send and next branches check the same text.
		String phone = emailInput.getText().toString();
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.send:
			if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
				Toast.makeText(getApplicationContext(), R.string.checknetwork, 100).show();
			} else if (!FindPwdActivity.isValidPhone(phone)) {
				Toast.makeText(getApplicationContext(), R.string.emailpatern, 100).show();
			} else {
				new SendCodeThread(this).start();
			}
			break;
		case R.id.next:
			if (phone.isEmpty() || passwordInput.getText().toString().isEmpty()
					|| confirmPasswordInput.getText().toString().isEmpty()) {
				Toast.makeText(getApplicationContext(), R.string.login_empty, 500).show();
			} else if (!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
				Toast.makeText(getApplicationContext(), R.string.pwderror, 500).show();
			} else if (!FindPwdActivity.isValidPhone(phone)) {
				Toast.makeText(getApplicationContext(), R.string.emailpatern, 500).show();
			} else if (!AppUtils.isNetworkAvailable(this)) {
				Toast.makeText(getApplicationContext(), R.string.checknetwork, 500).show();
			} else if (!codeSent) {
				Toast.makeText(getApplicationContext(), R.string.codeold, 100).show();
			} else {
				// One handler handles messages in the order sent, so 0 is processed before 1 runs
				// registerTask.
				handler.sendEmptyMessage(0);
				handler.sendEmptyMessage(1);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer thread so no tick runs once the screen is gone.
		countdownTimer.cancel();
		// Keeps the account that RegisterRequestTask stored.
		UserSettings.saveSettings(this);
	}

	@Override
	void bindFonts() {
		TextView titleText = (TextView) findViewById(R.id.register_title);
		TextView phoneLabel = (TextView) findViewById(R.id.email_tv);
		TextView pwdLabel = (TextView) findViewById(R.id.pwd_tv);
		TextView codeLabel = (TextView) findViewById(R.id.codetv);
		TextView confirmPwdLabel = (TextView) findViewById(R.id.confirmpwd_tv);
		AppUtils.setTypefaceForTextViews(this, titleText, phoneLabel, pwdLabel, confirmPwdLabel, nextButton, emailInput,
				passwordInput, confirmPasswordInput, codeLabel, codeInput, sendButton);
	}
}
