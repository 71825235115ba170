package com.drasalia.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.xinruizhi.yitu.R;
import com.veltedor.util.AppUtils;
import com.veltedor.views.TimeoutProgressDialog;
import com.veltedor.wheel.ArrayWheelAdapter;
import com.veltedor.wheel.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

/**
 * 注册后填写个人信息界面
 */
public class RegisterInfoActivity extends BaseActivity {

	/**
	 * Year wheel item i is FIRST_YEAR + i, so item 90 is 1990.
	 */
	static final int FIRST_YEAR = 1900;

	EditText nicknameInput;
	RadioGroup sexGroup;
	TextView sexText;
	// Height and weight hold digits only; birthday reads "yyyy/MM/dd".
	TextView heightText;
	TextView weightText;
	TextView birthdayText;
	ImageView avatarImage;
	ImageView backButton;
	Button confirmButton;

	TimeoutProgressDialog loadingDialog;
	Handler handler = new RegisterInfoHandler(this);
	String errorMessage;
	byte[] photoData;

	PopupWindow popupWindow;
	// The text the one-wheel popup sets and the value of its first item.
	TextView wheelText;
	int wheelStart;
	WheelView oneWheel;
	WheelView yearWheel;
	WheelView monthWheel;
	// The day wheel: dayOptions holds each month's days and RegisterInfoWheelListener swaps them in.
	WheelView dayWheel;
	ArrayWheelAdapter<String> dayAdapter;
	/**
	 * Index 0 is January; each row is the day labels for that month.
	 */
	String[][] dayOptions = monthDays();

	@Override
	void initViews() {
		setContentView(R.layout.registerinfo);
		nicknameInput = (EditText) findViewById(R.id.nickname);
		sexGroup = (RadioGroup) findViewById(R.id.rg);
		sexText = (TextView) findViewById(R.id.sex);
		heightText = (TextView) findViewById(R.id.height_tv);
		weightText = (TextView) findViewById(R.id.weight_tv);
		birthdayText = (TextView) findViewById(R.id.birthday_tv);
		avatarImage = (ImageView) findViewById(R.id.userimg);
		backButton = (ImageView) findViewById(R.id.back);
		confirmButton = (Button) findViewById(R.id.confirm);
	}

	@Override
	void loadData() {
		loadingDialog = new TimeoutProgressDialog(this, R.style.MyLoadingDialogStyle, R.string.loading);
	}

	@Override
	void bindClickListeners() {
		sexGroup.setOnCheckedChangeListener(new RegisterInfoGenderCheckListener(this));
		// Checked after the listener is set so the label and UserSettings.sex get the "man"
		// default; the other order would leave both unset.
		sexGroup.check(R.id.man);
		findViewById(R.id.height_layout).setOnClickListener(this);
		findViewById(R.id.weight_layout).setOnClickListener(this);
		findViewById(R.id.birthday_layout).setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.userimg:
			// onActivityResult does not compare the request code; any RESULT_OK is taken as the
			// picked image.
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
			break;
		case R.id.height_layout:
			// Item i shows start + i: height 100 to 250, weight 20 to 200.
			showOneWheel(heightText, 100, 250);
			break;
		case R.id.weight_layout:
			showOneWheel(weightText, 20, 200);
			break;
		case R.id.birthday_layout:
			showBirthdayWheels();
			break;
		case R.id.one_confirm:
			// Turns the item back into the value, e.g. weight item 50 gives "70".
			wheelText.setText(String.valueOf(wheelStart + oneWheel.getCurrentItem()));
			popupWindow.dismiss();
			break;
		case R.id.three_confirm:
			// dayOptions[0] lists "01".."31", so it also names the month.
			birthdayText.setText((FIRST_YEAR + yearWheel.getCurrentItem()) + "/"
					+ dayOptions[0][monthWheel.getCurrentItem()] + "/" + dayOptions[0][dayWheel.getCurrentItem()]);
			popupWindow.dismiss();
			break;
		case R.id.one_cancle:
		case R.id.three_cancle:
			popupWindow.dismiss();
			break;
		case R.id.confirm:
			// The two threads run at the same time with no order between them.
			new RegisterInfoNicknameSaveThread(this).start();
			new RegisterInfoUploadThread(this).start();
			break;
		}
	}

	void showOneWheel(TextView text, int start, int end) {
		View view = showPopup(R.layout.onewheel, R.id.one_cancle, R.id.one_confirm);
		wheelText = text;
		wheelStart = start;
		oneWheel = (WheelView) view.findViewById(R.id.onewheel);
		oneWheel.setAdapter(new ArrayWheelAdapter<String>(numbers(start, end)));
		// The label must already hold a whole number in start..end; an empty or non-numeric label
		// makes parseInt throw. Height "170" selects item 70.
		oneWheel.setCurrentItem(Integer.parseInt(text.getText().toString()) - start);
	}

	void showBirthdayWheels() {
		View view = showPopup(R.layout.threewheel, R.id.three_cancle, R.id.three_confirm);
		// Takes "/" or "-" as separator, so "1990/05/12" and "1990-05-12" both give three parts.
		String[] date = birthdayText.getText().toString().split("[/-]");
		// Zero-based, indexing both the month wheel and dayOptions.
		int month = Integer.parseInt(date[1]) - 1;
		yearWheel = (WheelView) view.findViewById(R.id.threewheel_one);
		// The last year offered is the current one.
		yearWheel.setAdapter(new ArrayWheelAdapter<String>(numbers(FIRST_YEAR, Calendar.getInstance().get(Calendar.YEAR))));
		yearWheel.setCurrentItem(Integer.parseInt(date[0]) - FIRST_YEAR);
		monthWheel = (WheelView) view.findViewById(R.id.threewheel_two);
		monthWheel.setAdapter(new ArrayWheelAdapter<String>(numbers(1, 12)));
		monthWheel.setCurrentItem(month);
		monthWheel.setWheelListener(new RegisterInfoWheelListener(this));
		dayWheel = (WheelView) view.findViewById(R.id.threewheel_three);
		dayAdapter = new ArrayWheelAdapter<String>(dayOptions[month]);
		dayWheel.setAdapter(dayAdapter);
		// Day 12 is item 11; the day must fit the month's row.
		dayWheel.setCurrentItem(Integer.parseInt(date[2]) - 1);
	}

	/**
	 * Shows a wheel popup at the bottom; its cancel and confirm buttons come to onClick.
	 */
	View showPopup(int layout, int cancel, int confirm) {
		View view = getLayoutInflater().inflate(layout, null);
		popupWindow = wheelPopup(view, this, cancel, confirm);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		popupWindow.setFocusable(true);
		// confirmButton only anchors the popup to this window.
		popupWindow.showAtLocation(confirmButton, Gravity.BOTTOM, 0, 0);
		return view;
	}

	static PopupWindow wheelPopup(View view, View.OnClickListener listener, int cancel, int confirm) {
		view.findViewById(cancel).setOnClickListener(listener);
		view.findViewById(confirm).setOnClickListener(listener);
		PopupWindow popup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setAnimationStyle(R.style.AnimationPreview);
		return popup;
	}

	/**
	 * Zero-padded numbers from first to last, so "01" for 1.
	 */
	static String[] numbers(int first, int last) {
		// numbers(1, 12) gives "01".."12"; numbers(100, 250) gives 151 items. first == last + 1
		// gives an empty array; a lower last makes a negative size and throws.
		String[] items = new String[last - first + 1];
		for (int i = 0; i < items.length; i++) {
			items[i] = (first + i < 10 ? "0" : "") + (first + i);
		}
		return items;
	}

	/**
	 * The days of each month; February keeps its 29th for leap years.
	 */
	static String[][] monthDays() {
		String[][] days = new String[12][];
		for (int m = 0; m < 12; m++) {
			// m is zero-based: 1 is February with 29 days, 3, 5, 8 and 10 are April, June,
			// September and November with 30.
			days[m] = numbers(1, m == 1 ? 29 : m == 3 || m == 5 || m == 8 || m == 10 ? 30 : 31);
		}
		return days;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			try {
				// readAll closes the stream after reading it all.
				photoData = readAll(getContentResolver().openInputStream(data.getData()));
				// The upload thread sends no message before it starts, so the dialog is shown here.
				loadingDialog.show();
				new RegisterInfoAvatarUploadThread(this).start();
			} catch (IOException e) {
				Toast.makeText(getApplicationContext(), R.string.uploadfail, 100).show();
			}
		}
	}

	/**
	 * Reads the whole stream into memory 8 KB at a time and closes it.
	 */
	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100, and NO_WRAP keeps the base64 on one line for the string the upload builds.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	@Override
	void bindFonts() {
		AppUtils.setTypefaceForTextViews(this, (TextView) findViewById(R.id.personinfo), nicknameInput,
				sexText, heightText, weightText, birthdayText, confirmButton);
	}
}
