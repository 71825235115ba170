package com.drasalia.ui;

import android.app.AlertDialog;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.service.NotifyAccessService;
import com.veltedor.util.AppUtils;
import com.veltedor.views.TimeoutProgressDialog;

import java.util.Map;

/**
 * Call, message and disconnect alerts: the band's switches, read on start and sent on each toggle.
 */
public class MessageActivity extends BaseActivity {

	CheckBox phoneSwitch, messageSwitch, disconnectSwitch;
	ImageView backButton;
	TimeoutProgressDialog loadingDialog;

	@Override
	void initViews() {
		setContentView(R.layout.message);
		phoneSwitch = (CheckBox) findViewById(R.id.phone_switch);
		messageSwitch = (CheckBox) findViewById(R.id.message_switch);
		disconnectSwitch = (CheckBox) findViewById(R.id.blueth_switch);
		backButton = (ImageView) findViewById(R.id.menu_back);
	}

	@Override
	void loadData() {
		// Built here because both onStart and onClick show it.
		loadingDialog = new TimeoutProgressDialog(this, R.style.MyLoadingDialogStyle, R.string.loading);
		phoneSwitch.setChecked(UserSettings.phoneSwitch);
		messageSwitch.setChecked(UserSettings.messageSwitch);
		disconnectSwitch.setChecked(UserSettings.disconnectSwitch);
		// Message alerts come from NotifyAccessService, which the user has to turn on.
		String services = Settings.Secure.getString(getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
		// The setting is null when no accessibility service is on. Otherwise it is a list in which
		// the service's class name is looked for.
		if (services == null || !services.contains(NotifyAccessService.class.getName())) {
			new AlertDialog.Builder(this).setTitle(R.string.permission_setting)
					.setMessage(R.string.permission_setting_msg)
					.setPositiveButton(R.string.confirm, new AccessibilitySettingsListener(this))
					.setNegativeButton(R.string.cancle, null).show();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// With no band connected, the boxes keep the values from UserSettings.
		if (MainApplication.serviceManager.isConnected()) {
			loadingDialog.show();
			// Asks the band for its switches (head getSwitchState).
			MainApplication.serviceManager.requestSwitchState();
		}
	}

	@Override
	void bindClickListeners() {
		phoneSwitch.setOnClickListener(this);
		messageSwitch.setOnClickListener(this);
		disconnectSwitch.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	void bindFonts() {
		AppUtils.setTypefaceForTextViews(getApplicationContext(), (TextView) findViewById(R.id.phoneswitch),
				(TextView) findViewById(R.id.messageswitch), (TextView) findViewById(R.id.bluthnotice));
	}

	@Override
	public void onClick(View v) {
		// Back returns before the save, so it never changes the stored switches.
		if (v.getId() == R.id.menu_back) {
			finish();
			return;
		}
		// A click has already toggled the box; the new states are kept and sent to the band.
		UserSettings.phoneSwitch = phoneSwitch.isChecked();
		UserSettings.messageSwitch = messageSwitch.isChecked();
		UserSettings.disconnectSwitch = disconnectSwitch.isChecked();
		// Saved even when no band is connected, so the choice is kept for the next sync.
		UserSettings.saveSettings(getApplicationContext());
		if (MainApplication.serviceManager.isConnected()) {
			loadingDialog.show();
			// The band's setSwitchState answer makes MessageResultTask read the switches back.
			MainApplication.serviceManager.syncDeviceSettings();
		}
	}

	@Override
	public void onDataReceived(Map<String, String> data) {
		// Replies may arrive off the UI thread, and the result task touches views.
		runOnUiThread(new MessageResultTask(this, data));
	}

	/** Takes the band's switches ("1" on) from a getSwitchState reply. */
	void applySettings(Map data) {
		// A missing key or any value other than "1" counts as off.
		UserSettings.phoneSwitch = "1".equals(data.get("callSwitch"));
		UserSettings.messageSwitch = "1".equals(data.get("smsSwitch"));
		UserSettings.disconnectSwitch = "1".equals(data.get("disconnectSwitch"));
		// Stored before the boxes are set, so UserSettings matches what is shown.
		UserSettings.saveSettings(getApplicationContext());
		phoneSwitch.setChecked(UserSettings.phoneSwitch);
		messageSwitch.setChecked(UserSettings.messageSwitch);
		disconnectSwitch.setChecked(UserSettings.disconnectSwitch);
	}
}
