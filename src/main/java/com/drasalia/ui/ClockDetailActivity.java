/*
 * Edits one alarm on a bound device. The alarm's id, "HH:mm" time, seven-character weekday bit
 * string and tag arrive as intent extras, and they fill two wheels and the text rows; a popup of
 * seven weekday check boxes edits the repeat days. Saving happens in onBackPressed, which the add
 * button and the system back key both reach: it writes the chosen time and weekday bits to
 * LocalDataStore and sends them to the device through serviceManager.setAlarm. The device's reply
 * comes back through onDataReceived. loadData needs initViews to have run first, because
 * setupWheels fills views found there.
 */
package com.drasalia.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.xinruizhi.yitu.R;
import com.veltedor.data.AlarmClock;
import com.veltedor.util.AppUtils;
import com.veltedor.util.LocalDataStore;
import com.veltedor.views.TimeoutProgressDialog;
import com.veltedor.wheel.ArrayWheelAdapter;
import com.veltedor.wheel.TimerWheelView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 闹钟详情界面
 */
public class ClockDetailActivity extends BaseActivity implements View.OnTouchListener {

	ImageView backButton;
	ImageView addButton;

	TimerWheelView hourWheel;
	TimerWheelView minuteWheel;

	PopupWindow weekPopup;

	TextView repeatText;
	TextView repeatDetailText;
	TextView tagText;
	/**
	 * Weekday bits picked in the popup; while this stays empty, showWeekPopup and onBackPressed
	 * use the "week" extra instead.
	 */
	String weekBits = "";
	/**
	 * Intent extras read in loadData; later code expects the keys "id", "time", "week" and "tag"
	 * to be present.
	 */
	Bundle extras;
	/**
	 * Wheel labels whose index equals their number, so a wheel position maps straight back to a
	 * zero-padded hour or minute.
	 */
	String[] hours;
	String[] minutes;

	LinearLayout rootLayout;

	TimeoutProgressDialog loadingDialog;

	CheckBox mondayCheck;
	CheckBox tuesdayCheck;
	CheckBox wednesdayCheck;
	CheckBox	thursdayCheck;
	CheckBox fridayCheck;
	CheckBox saturdayCheck;
	CheckBox sundayCheck;

	/**
	 * Popup height in pixels, also used in showWeekPopup to lift the popup above the root layout.
	 */
	int popupHeight;

	@Override
	void initViews() {
		setContentView(R.layout.clockdetail);
		backButton = (ImageView) findViewById(R.id.back);
		addButton = (ImageView) findViewById(R.id.add);
		hourWheel = (TimerWheelView) findViewById(R.id.hourWheel);
		minuteWheel = (TimerWheelView) findViewById(R.id.minuteWheel);
		repeatText = (TextView) findViewById(R.id.repeat);
		repeatDetailText = (TextView) findViewById(R.id.repeat_detail);
		tagText = (TextView) findViewById(R.id.tagtv);
		rootLayout = (LinearLayout) findViewById(R.id.rootview);

	}

	/**
	 * Builds a list of localized day names from a weekday bit string, where the first of seven
	 * characters is Sunday and the last is Saturday. Each name is followed by a comma, so
	 * "1000001" gives the Sunday and Saturday names, each with a trailing comma. A string with no
	 * set bit gives an empty string.
	 */
	String formatWeekDays(String bits) {
		String summary = "";

		// Left-pads short input with zeros and keeps the last seven characters of long input:
		// "101" becomes "1010000000101", whose last seven characters are "0000101", which means
		// Thursday and Saturday.
		String tmp = bits + "0000000" + bits;
		tmp = tmp.substring(tmp.length() - 7, tmp.length());

		if (tmp.length() == 7) {
			// A pad in front puts Sunday, the first of the 7 days, at index 1.
			String[] detail = ("0" + tmp).split("");

			for (int index = 1; index < detail.length; index++) {
				if (detail[index].equals("1")) {
					if (index == 1) {
						summary += getString(R.string.Sunday1) + ",";
					} else if (index == 2) {
						summary += getString(R.string.Monday1) + ",";
					} else if (index == 3) {
						summary += getString(R.string.Tuesday1) + ",";
					} else if (index == 4) {
						summary += getString(R.string.Wednesday1) + ",";
					} else if (index == 5) {
						summary += getString(R.string.Thursday1) + ",";
					} else if (index == 6) {
						summary += getString(R.string.Friday1) + ",";
					} else if (index == 7) {
						summary += getString(R.string.Saturday1) + ",";
					}
				}
			}
		}
		// An empty result makes onBackPressed refuse to save.
		return summary;
	}

	@Override
	void loadData() {
		extras = getIntent().getExtras();

		loadingDialog = new TimeoutProgressDialog(ClockDetailActivity.this,
				R.style.MyLoadingDialogStyle, R.string.loading);

		setupWheels();

		// 360 dp converted to pixels for this screen's density.
		popupHeight = AppUtils.dipToPx(getApplicationContext(), 360);

		LayoutInflater layoutInflater = getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.weekpop, null);
		
		mondayCheck = (CheckBox) view.findViewById(R.id.Monday_cb);
		tuesdayCheck = (CheckBox) view.findViewById(R.id.Tuesday_cb);
		wednesdayCheck = (CheckBox) view.findViewById(R.id.Wednesday_cb);
		thursdayCheck = (CheckBox) view.findViewById(R.id.Thursday_cb);
		fridayCheck = (CheckBox) view.findViewById(R.id.Friday_cb);
		saturdayCheck = (CheckBox) view.findViewById(R.id.Saturday_cb);
		sundayCheck = (CheckBox) view.findViewById(R.id.Sunday_cb);
		
		// The popup is full width at the fixed height; its check boxes are kept in fields so
		// checkWeekBoxes can set them before the popup opens.
		weekPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				popupHeight);
		weekPopup.setOutsideTouchable(true);
		BitmapDrawable dw = new BitmapDrawable();
		weekPopup.setBackgroundDrawable(dw);
		weekPopup.setOnDismissListener(new ClockDetailDismissListener(this));

	}

	/**
	 * Fills both wheels and shows the alarm passed in: "07:30" from the "time" extra selects hour
	 * item 7 and minute item 30, because indexes equal values. A missing "time" extra, or one not
	 * in "HH:mm" form, throws here.
	 */
	void setupWheels() {
		hours = new String[24];

		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				hours[i] = ("0" + i);
			} else {
				hours[i] = ("" + i);
			}
		}

		minutes = new String[60];

		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				minutes[i] = ("0" + i);
			} else {
				minutes[i] = ("" + i);
			}
		}

		ArrayWheelAdapter<String> hourAdatper = new ArrayWheelAdapter<String>(
				hours);
		hourWheel.setAdapter(hourAdatper);

		ArrayWheelAdapter<String> minuteAdapter = new ArrayWheelAdapter<String>(
				minutes);
		minuteWheel.setAdapter(minuteAdapter);

		SimpleDateFormat formater = new SimpleDateFormat("HH:mm");
		String now = formater.format(new Date());
		String[] timeArray = now.split(":");

		String[] alarmTime = extras.getString("time").split(":");

		hourWheel.setCurrentItem(Integer.parseInt(alarmTime[0]));
		minuteWheel.setCurrentItem(Integer.parseInt(alarmTime[1]));

		// onBackPressed later tests this summary text for emptiness.
		repeatDetailText.setText(formatWeekDays(extras.getString("week")));

		tagText.setText(extras.getString("tag"));

		// Touches on the window background go to onTouch, which hides the soft keyboard.
		getWindow().getDecorView().setOnTouchListener(this);
	}

	@Override
	void bindClickListeners() {
		repeatText
				.setText(getString(R.string.repeat) + getString(R.string.bitian));

		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		repeatText.setOnClickListener(this);
		repeatDetailText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		// onBackPressed saves the alarm rather than closing the screen, so the add button and the
		// system back key do the same thing.
		case R.id.add:
			this.onBackPressed();
			break;
		case R.id.repeat: {
			showWeekPopup();
		}
			break;
		case R.id.repeat_detail: {
			showWeekPopup();
		}
			break;
		}
	}

	/**
	 * Checks the boxes from the original "week" extra on the first open only; after that the boxes
	 * keep what the user ticked, as weekBits does.
	 */
	void showWeekPopup() {
		if (weekBits.equals(""))
			checkWeekBoxes(extras.getString("week"));
		int[] location = new int[2];

		weekPopup.setAnimationStyle(R.style.AnimationPreview);
		weekPopup.setFocusable(true);
		rootLayout.getLocationOnScreen(location);
		// Anchors the popup at the bottom, with a y offset of the root's top on screen minus
		// popupHeight.
		weekPopup.showAtLocation(rootLayout, Gravity.BOTTOM, location[0],
				location[1] - popupHeight);
		// Dims the whole window to 30% opacity while the popup is open; it stays dimmed until
		// setWindowAlpha is called again.
		setWindowAlpha(0.3f);
	}

	/**
	 * Ticks a box for each set bit, after the same seven-character padding as formatWeekDays. It
	 * never unticks, so boxes that are already checked stay checked.
	 */
	void checkWeekBoxes(String week) {
		String tmp = week + "0000000" + week;
		tmp = tmp.substring(tmp.length() - 7, tmp.length());

		String[] detail = ("0" + tmp).split("");

		for (int index = 1; index < detail.length; index++) {
			if (detail[index].equals("1")) {
				if (index == 1) {
					sundayCheck.setChecked(true);
				} else if (index == 2) {
					mondayCheck.setChecked(true);
				} else if (index == 3) {
					tuesdayCheck.setChecked(true);
				} else if (index == 4) {
					wednesdayCheck.setChecked(true);
				} else if (index == 5) {
					thursdayCheck.setChecked(true);
				} else if (index == 6) {
					fridayCheck.setChecked(true);
				} else if (index == 7) {
					saturdayCheck.setChecked(true);
				}
			}

		}
	}

	@Override
	void bindFonts() {
		TextView titleText = (TextView) findViewById(R.id.title);
		TextView tagLabel = (TextView) findViewById(R.id.tag);
		AppUtils.setTypefaceForTextViews(getApplicationContext(), titleText,
				repeatText, repeatDetailText, tagText, tagLabel);
	}

	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.alpha = alpha;
		this.getWindow().setAttributes(params);
	}

	@Override
	public void onDataReceived(Map<String, String> header) {
		super.onDataReceived(header);
		// runOnUiThread runs SetAlarmResultTask on the main thread with the reply header, whatever
		// thread this callback arrives on.
		runOnUiThread(new SetAlarmResultTask(this, header));
	}

	/**
	 * Overrides back without calling super, so this method never closes the screen itself. It
	 * saves the alarm when a device is bound; otherwise it shows deviceDialog if that is not
	 * already showing.
	 */
	@Override
	public void onBackPressed() {
		// Wheel positions map back through the label arrays, giving a zero-padded "HH:mm" such as
		// "07:05".
		String hour = hours[hourWheel.getCurrentItem()];
		String minute = minutes[minuteWheel.getCurrentItem()];

		String time = hour + ":" + minute;
		if (MainApplication.serviceManager.isDeviceBound()) {
			String[] timeArray = time.split(":");
			// The summary is empty when no weekday bit is set, and then nothing is saved.
			if (repeatDetailText.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(),
						R.string.checkweek, 100).show();
			} else if (weekBits.equals("")) {
				loadingDialog.show();
				AlarmClock alarm = new AlarmClock(extras.getString("id"), time,
						extras.getString("week"), tagText.getText().toString(),
						"0", "0", "1");
				// The local store is updated before the device replies.
				LocalDataStore.getInstance().updateClock(alarm);
				// The alarm slot is the id minus one, so id "3" goes to slot 2; the week string is
				// read as binary, so "1000001" gives 65.
				MainApplication.serviceManager.setAlarm(
						Integer.parseInt(extras.getString("id")) - 1, 1,
						Integer.parseInt(extras.getString("week"), 2),
						Integer.parseInt(timeArray[0]),
						Integer.parseInt(timeArray[1]));

			} else {
				loadingDialog.show();
				AlarmClock alarm = new AlarmClock(extras.getString("id"), time,
						weekBits, tagText.getText().toString(), "0", "0", "1");
				LocalDataStore.getInstance().updateClock(alarm);
				MainApplication.serviceManager.setAlarm(
						Integer.parseInt(extras.getString("id")) - 1, 1,
						Integer.parseInt(weekBits, 2),
						Integer.parseInt(timeArray[0]),
						Integer.parseInt(timeArray[1]));
			}
		} else {
			if(!deviceDialog.isShowing())
			{
				deviceDialog.show();	
			}			
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Hides the keyboard and ignores any failure in doing so; returning false leaves the touch
		// to the view's other handling.
		try {
			AppUtils.hideKeyboard(ClockDetailActivity.this);
		} catch (Exception e) {

		}
		return false;
	}
}
