/*
 * Login screen. The login button checks that the name and password are filled in and that the
 * network is up, then posts message 1 to LoginHandler, which holds this activity. The register
 * button opens RegisterActivity, and the skip button opens FindPwdActivity. UserSettings are saved
 * when the screen is destroyed.
 */
package com.drasalia.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.util.AppUtils;
import com.veltedor.views.TimeoutProgressDialog;

/**
 * 登录界面
 */
public class LogingActivity extends BaseActivity {

	EditText nameEdit;

	EditText pwdEdit;

	Button loginButton;

	Button registerButton;
	
	Button skipButton;

	TimeoutProgressDialog loadingDialog;


	String errorMessage;

	/**
	 * Both are created by the field initializers and hold this activity.
	 */
	Handler handler = new LoginHandler(this);
	Runnable loginTask = new LoginTask(this);

	@Override
	void initViews() {
		setContentView(R.layout.login);
		nameEdit = (EditText) findViewById(R.id.login_name);
		pwdEdit = (EditText) findViewById(R.id.login_pwd);		
		loginButton = (Button) findViewById(R.id.login);
		registerButton = (Button) findViewById(R.id.register);
		skipButton=(Button)findViewById(R.id.skip);
	}

	@Override
	void loadData() {	
		loadingDialog = new TimeoutProgressDialog(
				LogingActivity.this, R.style.MyLoadingDialogStyle,
				R.string.loading);	

	}
	
	@Override
	void bindClickListeners() {
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		// Touches on the window background go to LoginTouchListener.
		getWindow().getDecorView().setOnTouchListener(new LoginTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId())
		{
		case R.id.login:{		
			if (nameEdit.getText().toString().isEmpty()
					|| pwdEdit.getText().toString().isEmpty())
				Toast.makeText(getApplicationContext(), R.string.login_empty,
						500).show();
			else {
				// 检测网络
				if (!AppUtils.isNetworkAvailable(LogingActivity.this)) {
					Toast.makeText(getApplicationContext(),
							R.string.checknetwork, 500).show();
				} else {
					// Only message 1 is sent, and only after the empty-field and network checks
					// above pass.
					handler.sendEmptyMessage(1);				
				}
			}
		}break;
		case R.id.register:{
			Intent intent = new Intent(LogingActivity.this,
					RegisterActivity.class);
			startActivity(intent);
		}break;
		case R.id.skip:{
			Intent intent = new Intent(LogingActivity.this,
					FindPwdActivity.class);
			startActivity(intent);
		}
		break;
		}
	}
	@Override
	void bindFonts() {

		AppUtils.setTypefaceForTextViews(this, nameEdit, pwdEdit, loginButton,registerButton,skipButton);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Saved on every destroy, whether or not login succeeded.
		UserSettings.saveSettings(getApplicationContext());
	}
}
