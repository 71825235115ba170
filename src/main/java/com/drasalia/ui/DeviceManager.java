/*
 * Shows the one stored device and lets the user bind it or go and search for one.
 * refreshDeviceState picks the visible row from UserSettings. When macAddress equals
 * defaultMacAddress, only the add row shows. When model is 1, the watch row shows in blue if
 * serviceManager reports the device bound and in grey if not; for other models the rows keep their
 * layout visibility. Tapping a device row asks serviceManager to bind UserSettings.macAddress, and
 * onStateChanged hands the outcome to DeviceManagerDismissTask on the main thread.
 */
package com.drasalia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.util.AppUtils;
import com.veltedor.views.TimeoutProgressDialog;

public class DeviceManager extends BaseActivity {

	ImageView backButton;

	LinearLayout watchLayout;
	LinearLayout elecLayout;
	LinearLayout addLayout;

	ImageView watchImage;
	ImageView elecImage;

	TextView watchName;
	TextView watchState;
	TextView elecName;
	TextView elecState;

	TimeoutProgressDialog loadingDialog;

	@Override
	void initViews() {
		setContentView(R.layout.devicemanager);

		watchName = (TextView) findViewById(R.id.watch_name);
		watchImage = (ImageView) findViewById(R.id.watch_img);
		watchState = (TextView) findViewById(R.id.watch_state);

		elecName = (TextView) findViewById(R.id.ele_name);
		elecImage = (ImageView) findViewById(R.id.ele_img);
		elecState = (TextView) findViewById(R.id.ele_state);

		watchLayout = (LinearLayout) findViewById(R.id.watchly);
		elecLayout = (LinearLayout) findViewById(R.id.elely);

		addLayout = (LinearLayout) findViewById(R.id.addly);

		backButton = (ImageView) findViewById(R.id.back);
	}

	@Override
	void loadData() {
		loadingDialog = new TimeoutProgressDialog(this,
				R.style.MyLoadingDialogStyle, R.string.loading);
		refreshDeviceState();
	}

	/**
	 * Needs initViews to have run, and reads the UserSettings static fields on each call.
	 */
	void refreshDeviceState() {
		if (UserSettings.defaultMacAddress.equals(UserSettings.macAddress)) {
			watchLayout.setVisibility(View.GONE);
			elecLayout.setVisibility(View.GONE);
			addLayout.setVisibility(View.VISIBLE);
		} else {
			if (UserSettings.model == 1) {
				watchLayout.setVisibility(View.VISIBLE);
				elecLayout.setVisibility(View.GONE);
				addLayout.setVisibility(View.GONE);
				if (MainApplication.serviceManager.isDeviceBound()) {
					watchImage.setBackgroundResource(R.drawable.watch_blue);
					watchName.setText(UserSettings.deviceName);
					watchState.setText(R.string.devicehavebind);
					watchName.setTextColor(getResources().getColor(R.color.blue));
					watchState
							.setTextColor(getResources().getColor(R.color.blue));
				} else {
					watchImage.setBackgroundResource(R.drawable.watch_grey);
					watchName.setText(UserSettings.deviceName);
					watchState.setText(R.string.devicehaveunbind);
					watchName.setTextColor(getResources().getColor(R.color.grey));
					watchState.setTextColor(getResources().getColor(R.color.grey));
				}
			}
		}

	}

	@Override
	void bindClickListeners() {
		backButton.setOnClickListener(this);
		addLayout.setOnClickListener(this);
		elecLayout.setOnClickListener(this);
		watchLayout.setOnClickListener(this);
	}

	@Override
	public void onStateChanged(int status) {
		// The status value is not passed on; the task gets only this activity.
		runOnUiThread(new DeviceManagerDismissTask(this));
	}

	@Override
	void bindFonts() {
		TextView title = (TextView) findViewById(R.id.mydevice);
		TextView commit = (TextView) findViewById(R.id.adddevice);
		AppUtils.setTypefaceForTextViews(this, title, watchName, watchState,
				elecName, elecState, commit);
	}

	@Override
	public void onClick(View v) {
		// Unlike the other screens, this onClick does not call super.onClick first.
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		// The watch row shown for model 1 binds as the other row does.
		case R.id.watchly:
		case R.id.elely: {
			// A tap while a device is already bound gives only a toast, so a bind request is sent
			// only while unbound.
			if (MainApplication.serviceManager.isDeviceBound()) {
				Toast.makeText(getApplicationContext(),
						R.string.devicehavebind, 100).show();
			} else {
				loadingDialog.show();
				MainApplication.serviceManager
						.bindDevice(UserSettings.macAddress);
			}
		}
			break;
		case R.id.addly: {
			// Opens SearchBluetooth to find a new device.
			Intent intent = new Intent(DeviceManager.this,
					SearchBluetooth.class);
			startActivity(intent);
		}
			break;
		}
	}

}
