package com.drasalia.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.util.AppUtils;
import com.veltedor.views.TimeoutProgressDialog;
import com.veltedor.wheel.ArrayWheelAdapter;
import com.veltedor.wheel.WheelView;

import java.io.IOException;
import java.util.Calendar;

/**
 * Profile screen: the form of RegisterInfoActivity, filled from UserSettings.
 */
public class UserInfoActivity extends BaseActivity {

	EditText nicknameEdit;
	RadioGroup sexGroup;
	TextView sexText;
	TextView heightText;
	TextView weightText;
	TextView birthdayText;
	ImageView avatarView;
	ImageView backButton;
	Button saveButton;

	TimeoutProgressDialog loadingDialog;
	Handler handler = new UserInfoHandler(this);
	String toastMessage;
	byte[] avatarBytes;

	PopupWindow popupWindow;
	TextView wheelText;
	int wheelStart;
	WheelView oneWheel;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	ArrayWheelAdapter<String> dayAdapter;
	/**
	 * The same month table as RegisterInfoActivity, one per instance.
	 */
	String[][] dayOptions = RegisterInfoActivity.monthDays();

	@Override
	void initViews() {
		setContentView(R.layout.userinfo);
		nicknameEdit = (EditText) findViewById(R.id.nickname);
		sexGroup = (RadioGroup) findViewById(R.id.rg);
		sexText = (TextView) findViewById(R.id.sex);
		heightText = (TextView) findViewById(R.id.height_tv);
		weightText = (TextView) findViewById(R.id.weight_tv);
		birthdayText = (TextView) findViewById(R.id.birthday_tv);
		avatarView = (ImageView) findViewById(R.id.userimg);
		backButton = (ImageView) findViewById(R.id.back);
		saveButton = (Button) findViewById(R.id.confirm);
	}

	@Override
	void loadData() {
		loadingDialog = new TimeoutProgressDialog(this, R.style.MyLoadingDialogStyle, R.string.loading);
		nicknameEdit.setText(UserSettings.nickname);
		// These labels feed the wheels: height and weight must be whole numbers and the birthday
		// year, month and day split by "/" or "-", or opening a wheel throws.
		heightText.setText(UserSettings.height);
		weightText.setText(UserSettings.weight);
		birthdayText.setText(UserSettings.birthday);
		ImageLoader.getInstance().displayImage(UserSettings.imgUrl, avatarView, MainApplication.displayOptions);
	}

	@Override
	void bindClickListeners() {
		sexGroup.setOnCheckedChangeListener(new UserInfoGenderCheckListener(this));
		// Checked after the listener is set; any value but "women", null included, selects and
		// stores "man".
		sexGroup.check("women".equals(UserSettings.sex) ? R.id.women : R.id.man);
		findViewById(R.id.height_layout).setOnClickListener(this);
		findViewById(R.id.weight_layout).setOnClickListener(this);
		findViewById(R.id.birthday_layout).setOnClickListener(this);
		avatarView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.userimg:
			// The request code is not checked on return.
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
			break;
		case R.id.height_layout:
			showOneWheel(heightText, 100, 250);
			break;
		case R.id.weight_layout:
			showOneWheel(weightText, 20, 200);
			break;
		case R.id.birthday_layout:
			showBirthdayWheels();
			break;
		case R.id.one_confirm:
			wheelText.setText(String.valueOf(wheelStart + oneWheel.getCurrentItem()));
			popupWindow.dismiss();
			break;
		case R.id.three_confirm:
			// Gives e.g. "1990/05/12"; dayOptions[0] supplies the zero-padded month and day.
			birthdayText.setText((RegisterInfoActivity.FIRST_YEAR + yearWheel.getCurrentItem()) + "/"
					+ dayOptions[0][monthWheel.getCurrentItem()] + "/" + dayOptions[0][dayWheel.getCurrentItem()]);
			popupWindow.dismiss();
			break;
		case R.id.one_cancle:
		case R.id.three_cancle:
			popupWindow.dismiss();
			break;
		case R.id.confirm:
			// Both saves run at the same time with no order between them.
			new UserInfoNicknameSaveThread(this).start();
			new UserInfoSaveThread(this).start();
			break;
		}
	}

	void showOneWheel(TextView text, int start, int end) {
		View view = showPopup(R.layout.onewheel, R.id.one_cancle, R.id.one_confirm);
		wheelText = text;
		wheelStart = start;
		oneWheel = (WheelView) view.findViewById(R.id.onewheel);
		oneWheel.setAdapter(new ArrayWheelAdapter<String>(RegisterInfoActivity.numbers(start, end)));
		// Needs a whole number in start..end in the label, as in RegisterInfoActivity.
		oneWheel.setCurrentItem(Integer.parseInt(text.getText().toString()) - start);
	}

	void showBirthdayWheels() {
		View view = showPopup(R.layout.threewheel, R.id.three_cancle, R.id.three_confirm);
		String[] date = birthdayText.getText().toString().split("[/-]");
		int month = Integer.parseInt(date[1]) - 1;
		yearWheel = (WheelView) view.findViewById(R.id.threewheel_one);
		yearWheel.setAdapter(new ArrayWheelAdapter<String>(RegisterInfoActivity.numbers(
				RegisterInfoActivity.FIRST_YEAR, Calendar.getInstance().get(Calendar.YEAR))));
		yearWheel.setCurrentItem(Integer.parseInt(date[0]) - RegisterInfoActivity.FIRST_YEAR);
		monthWheel = (WheelView) view.findViewById(R.id.threewheel_two);
		monthWheel.setAdapter(new ArrayWheelAdapter<String>(RegisterInfoActivity.numbers(1, 12)));
		monthWheel.setCurrentItem(month);
		monthWheel.setWheelListener(new UserInfoWheelListener(this));
		dayWheel = (WheelView) view.findViewById(R.id.threewheel_three);
		// dayOptions[month] must match the month wheel's ordering, as the wheel listener assumes.
		dayAdapter = new ArrayWheelAdapter<String>(dayOptions[month]);
		dayWheel.setAdapter(dayAdapter);
		dayWheel.setCurrentItem(Integer.parseInt(date[2]) - 1);
	}

	View showPopup(int layout, int cancel, int confirm) {
		View view = getLayoutInflater().inflate(layout, null);
		popupWindow = RegisterInfoActivity.wheelPopup(view, this, cancel, confirm);
		popupWindow.setOnDismissListener(new UserInfoPopupDismissListener(this));
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(saveButton, Gravity.BOTTOM, 0, 0);
		return view;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			try {
				// Read on the UI thread before the upload thread starts, which then reads
				// avatarBytes.
				avatarBytes = RegisterInfoActivity.readAll(getContentResolver().openInputStream(data.getData()));
				// Shown here since the upload thread sends nothing before its result.
				loadingDialog.show();
				new UserInfoAvatarUploadThread(this).start();
			} catch (IOException e) {
				Toast.makeText(getApplicationContext(), R.string.uploadfail, 100).show();
			}
		}
	}

	/**
	 * The same encoding as the registration upload.
	 */
	String imgToBase64(Bitmap bitmap) {
		return RegisterInfoActivity.bitmapToBase64(bitmap);
	}

	@Override
	void bindFonts() {
		AppUtils.setTypefaceForTextViews(this, (TextView) findViewById(R.id.personinfo), nicknameEdit,
				sexText, heightText, weightText, birthdayText, saveButton);
	}
}
