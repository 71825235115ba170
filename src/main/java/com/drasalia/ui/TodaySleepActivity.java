/*
 * Shows the user's sleep history as a horizontally scrolling bar chart in day, week or month mode,
 * with a detail panel for the selected bar and screenshot sharing through a popup. Each load
 * starts a SleepDataLoader on a new thread; it picks the server query from dateMode, reverses the
 * list and posts it to handler as message 1. refreshChart rebuilds the adapter from sleepRecords
 * and selects the newest slot, which reaches showSleepRecord through onItemSelected. dateMode and
 * lastDate are shared between the click handlers and the loader threads.
 */
package com.drasalia.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.data.SleepInfo;
import com.veltedor.util.ApiClient;
import com.veltedor.util.AppUtils;
import com.veltedor.views.OnItemSelectListener;
import com.veltedor.views.SleepAdapter;
import com.veltedor.views.TimeoutProgressDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class TodaySleepActivity extends BaseActivity implements UMShareListener,
		OnItemSelectListener {
	ImageView backButton;
	ImageView shareButton;
	ImageView leftButton;
	ImageView rightButton;
	TextView sleepHourText;
	TextView sleepMinText;
	TextView deepTimeText;
	TextView lightTimeText;
	TextView sleepQualityText;
	TextView dayText;
	TextView weekText;
	TextView monthText;
	RelativeLayout rootLayout;
	TimeoutProgressDialog loadingDialog;
	LinearLayout menuLayout;
	SleepAdapter chartAdapter;
	RecyclerView recyclerView;
	Button sinaButton;
	Button qqButton;
	Button weixinButton;
	PopupWindow sharePopup;

	/**
	 * Paging anchor passed to the loader. It is replaced only when exactly seven records are
	 * loaded; otherwise the previous value, possibly null, is reused.
	 */
	String lastDate;
	ArrayList<SleepInfo> sleepRecords = new ArrayList<SleepInfo>();
	/**
	 * 1 is day, 2 is week and 3 is month. The value picks both the server query and the label
	 * style, and loader threads read it when they run.
	 */
	int dateMode = 1;

	/**
	 * Parallel arrays, one entry per chart slot, that the adapter is built from.
	 */
	String labels[];
	float deepValues[];
	float lightValues[];

	Handler handler = new TodaySleepHandler(this);

	private void setupRecyclerView() {
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);// 设置横向滑动
		recyclerView.setLayoutManager(linearLayoutManager);

		// Single-slot placeholder arrays give the adapter data before the first load finishes.
		labels = new String[1];
		deepValues = new float[1];
		lightValues = new float[1];
		// 创建Adapter，并指定数据集
		chartAdapter = new SleepAdapter(this, labels, deepValues, lightValues);
		// 设置Adapter
		recyclerView.setAdapter(chartAdapter);
		chartAdapter.setItemSelectListener(this);
	}

	/**
	 * Rebuilds the chart from sleepRecords, one slot per record.
	 */
	void refreshChart() {
		// The arrays are rebuilt at the record count each time, e.g. seven records give seven
		// slots.
		labels = new String[sleepRecords.size()];
		deepValues = new float[sleepRecords.size()];
		lightValues = new float[sleepRecords.size()];
		for (int i = 0; i < sleepRecords.size(); ++i) {
			SleepInfo info = sleepRecords.get(i);
			// Week labels split "A-B" into A, "~" and B on three lines; month labels do the same
			// at "/", with a space before the first break.
			if (dateMode == 2) {
				labels[i] = info.getDate().replace("-", "\n~\n");
			} else if (dateMode == 3) {
				labels[i] = info.getDate().replace("/", " \n~\n");
			} else {
				labels[i] = info.getDate();
			}
			// Each value is divided by dataflag, e.g. deep "12" with flag "3" plots 4.0. A flag of
			// exactly "0" plots zero instead of dividing by zero.
			if (!info.getDataflag().equals("0")) {
				float dataflag = Float.parseFloat(info.getDataflag());
				deepValues[i] = Float.parseFloat(info.getDeepSleep()) / dataflag;
				lightValues[i] = Float.parseFloat(info.getLightSleep()) / dataflag;
			} else {
				deepValues[i] = 0;
				lightValues[i] = 0;
			}
		}
		// A new adapter is built because the arrays are new objects; the listener must be set
		// again before a slot is selected.
		chartAdapter = new SleepAdapter(this, labels, deepValues, lightValues);
		// 设置Adapter
		recyclerView.setAdapter(chartAdapter);
		chartAdapter.setItemSelectListener(this);
		// Selects the last slot, the newest record after the reverse in the loader.
		chartAdapter.itemSelectListener.onItemSelected(sleepRecords.size() - 1);
	}

	@Override
	void initViews() {
		setContentView(R.layout.todaysleep);
		backButton = (ImageView) findViewById(R.id.back);
		shareButton = (ImageView) findViewById(R.id.shared);
		sleepHourText = (TextView) findViewById(R.id.sleeptimehour);
		sleepMinText = (TextView) findViewById(R.id.sleeptimemin);
		deepTimeText = (TextView) findViewById(R.id.deeptime);
		lightTimeText = (TextView) findViewById(R.id.lighttime);
		sleepQualityText = (TextView) findViewById(R.id.sleepquality);
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		menuLayout = (LinearLayout) findViewById(R.id.menuly);
		dayText = (TextView) findViewById(R.id.day);
		weekText = (TextView) findViewById(R.id.week);
		monthText = (TextView) findViewById(R.id.month);
		leftButton = (ImageView) findViewById(R.id.btn_left);
		rightButton = (ImageView) findViewById(R.id.btn_right);
		// initSharePopup runs here so the share buttons already exist when bindClickListeners runs
		// next.
		initSharePopup();
	}

	@Override
	void loadData() {
		loadingDialog = new TimeoutProgressDialog(this,
				R.style.MyLoadingDialogStyle, R.string.loading);
		loadingDialog.setTimeoutSeconds(5);
		// The recycler view and its adapter are set up before any loader starts, so refreshChart
		// finds them.
		setupRecyclerView();
		// Without a network nothing is loaded and no toast is shown here, unlike the mode buttons.
		if (AppUtils.isNetworkAvailable(getApplicationContext())) {
			loadingDialog.show();
			// Load type 0 with a null anchor asks for the default period of the current mode.
			new Thread(new SleepDataLoader(0, null)).start();
		}
	}

	@Override
	void bindClickListeners() {
		backButton.setOnClickListener(this);
		dayText.setOnClickListener(this);
		weekText.setOnClickListener(this);
		monthText.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
	}

	void initSharePopup() {
		final View shareView = getLayoutInflater().inflate(R.layout.sharedpop,
				null);
		// The popup matches the parent in both directions, so it covers the whole screen.
		sharePopup = new PopupWindow(shareView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		sharePopup.setOutsideTouchable(true);
		// 设置一个透明的背景
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		sinaButton = (Button) shareView.findViewById(R.id.sina);
		qqButton = (Button) shareView.findViewById(R.id.qq);
		weixinButton = (Button) shareView.findViewById(R.id.weixin);
		shareView.setOnClickListener(new SleepPopupClickListener(this));
		sharePopup.setOnDismissListener(new SleepPopupDismissListener(this));
	}

	public void toggleSharePopup() {
		if (sharePopup.isShowing()) {
			sharePopup.dismiss();
		} else {
			// The window is dimmed to 30% opacity while the popup shows; making it focusable lets
			// it take touch and key focus.
			AppUtils.setWindowAlpha(this, 0.3f);
			sharePopup.setFocusable(true);
			sharePopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// Each share button closes the popup and shares temp.png, which saveScreenshot wrote when
		// the share icon was pressed. If the file is missing, nothing is shared. Sina also sends
		// the app name as text; QQ and WeChat send only the image.
		case R.id.sina:
			sharePopup.dismiss();
			File bmpFile = new File(AppUtils.getStorageRoot() + "/temp.png");
			if (bmpFile.exists()) {
				new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
						.setCallback(this).withText(getString(R.string.app_name))
						.withMedia(new UMImage(getApplicationContext(), bmpFile)).share();
			}
			break;
		case R.id.qq:
			sharePopup.dismiss();
			bmpFile = new File(AppUtils.getStorageRoot() + "/temp.png");
			if (bmpFile.exists()) {
				new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
						.setCallback(this)
						.withMedia(new UMImage(getApplicationContext(), bmpFile)).share();
			}
			break;
		case R.id.weixin:
			sharePopup.dismiss();
			bmpFile = new File(AppUtils.getStorageRoot() + "/temp.png");
			if (bmpFile.exists()) {
				new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
						.setCallback(this)
						.withMedia(new UMImage(getApplicationContext(), bmpFile)).share();
			}
			break;
		case R.id.shared:
			// The screenshot is taken before the popup opens, so the image shows the screen
			// without the popup.
			AppUtils.saveScreenshot(this);
			toggleSharePopup();
			break;
		case R.id.day:
			// The screen reloads only when the mode changes. The loader gets a null anchor, so it
			// fetches the default period for the new mode rather than the paged one.
			if (dateMode != 1) {
				dateMode = 1;
				menuLayout.setBackgroundResource(R.drawable.electronic_press);
				if (AppUtils.isNetworkAvailable(getApplicationContext())) {
					loadingDialog.show();
					new Thread(new SleepDataLoader(0, null)).start();
				} else {
					Toast.makeText(getApplicationContext(), R.string.checknetwork, 100)
							.show();
				}
			}
			break;
		case R.id.week:
			if (dateMode != 2) {
				dateMode = 2;
				menuLayout.setBackgroundResource(R.drawable.sport_press);
				if (AppUtils.isNetworkAvailable(getApplicationContext())) {
					loadingDialog.show();
					new Thread(new SleepDataLoader(0, null)).start();
				} else {
					Toast.makeText(getApplicationContext(), R.string.checknetwork, 100)
							.show();
				}
			}
			break;
		case R.id.month:
			if (dateMode != 3) {
				dateMode = 3;
				menuLayout.setBackgroundResource(R.drawable.sleep_press);
				if (AppUtils.isNetworkAvailable(getApplicationContext())) {
					loadingDialog.show();
					new Thread(new SleepDataLoader(0, null)).start();
				} else {
					Toast.makeText(getApplicationContext(), R.string.checknetwork, 100)
							.show();
				}
			}
			break;
		case R.id.btn_left:
			if (AppUtils.isNetworkAvailable(getApplicationContext())) {
				loadingDialog.show();
				// Pages back. The anchor is the first record, which is the oldest after the
				// loader's reverse, and load type 0 sends an empty direction.
				if (sleepRecords.size() == 7) {
					lastDate = sleepRecords.get(0).getExtraInfo();
				}
				new Thread(new SleepDataLoader(0, lastDate)).start();
			} else {
				Toast.makeText(getApplicationContext(), R.string.checknetwork, 100).show();
			}
			break;
		case R.id.btn_right:
			if (AppUtils.isNetworkAvailable(getApplicationContext())) {
				loadingDialog.show();
				// Pages forward. The anchor is the last record, which is the newest, and load type
				// 1 makes the loader send "next".
				if (sleepRecords.size() == 7) {
					lastDate = sleepRecords.get(6).getExtraInfo();
				}
				new Thread(new SleepDataLoader(1, lastDate)).start();
			} else {
				Toast.makeText(getApplicationContext(), R.string.checknetwork, 100).show();
			}
			break;
		default:
			break;
		}
	}

	// 显示数据
	void showSleepRecord(SleepInfo currentAvsleep) {
		// A null record sets all five fields to "-".
		if (currentAvsleep == null) {
			deepTimeText.setText("-");
			lightTimeText.setText("-");
			sleepHourText.setText("-");
			sleepMinText.setText("-");
			sleepQualityText.setText("-");
		} else {
			// 深睡
			String deepSleep = String.valueOf(15 * Integer.parseInt(currentAvsleep
					.getDeepSleep()));
			// Stored values are multiplied by 15 before formatting, e.g. deep "4" becomes "60".
			String deepTime = AppUtils.formatDuration(deepSleep,
					getApplicationContext());
			deepTimeText.setText(deepTime);

			// 浅睡
			String lightSleep = String.valueOf(15 * Integer.parseInt(currentAvsleep
					.getLightSleep()));
			String lightTime = AppUtils.formatDuration(lightSleep,
					getApplicationContext());
			lightTimeText.setText(lightTime);
			// The sum of both products is split for display, e.g. 60 + 90 = 150, and the two parts
			// are shown as hours and minutes.
			int qualityDuration = Integer.parseInt(deepSleep)
					+ Integer.parseInt(lightSleep);
			String qualityTime[] = AppUtils.splitDuration(qualityDuration
					+ "");
			sleepHourText.setText(qualityTime[0]);
			sleepMinText.setText(qualityTime[1]);
			sleepQualityText.setText(qualityTime[0]
					+ getString(R.string.hour) + qualityTime[1]
					+ getString(R.string.minute));
		}
	}

	// 加载服务器数据
	class SleepDataLoader implements Runnable {
		/**
		 * 0 sends an empty direction to the server; any other value sends "next".
		 */
		int loadType = 0;
		/**
		 * The anchor is a seconds timestamp string; null makes run compute the default for the
		 * mode.
		 */
		String dateParam;
		// Each load has its own format, as loads can run at once.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		public SleepDataLoader(int loadType, String dateParam) {
			super();
			this.loadType = loadType;
			this.dateParam = dateParam;
		}

		@Override
		public void run() {
			ArrayList<SleepInfo> result = null;
			// dateMode is read here, when the thread runs, not when the loader is created.
			// Defaults: day mode anchors on tomorrow, week mode on today plus 7 days and month
			// mode on today plus 30 days. Each is parsed back at yyyy-MM-dd and cut to 10 digits
			// of seconds.
			if (dateMode == 1) {
				if (dateParam == null) {
					try {
						Date todayDate;
						todayDate = dateFormat.parse(AppUtils.nextDay(
								dateFormat.format(new Date()), dateFormat));
						dateParam = todayDate.getTime() + "";
						dateParam = dateParam.substring(0, 10);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				result = ApiClient.getSleepMonitor(UserSettings.uid,
						"sleepDay", dateParam, loadType == 0 ? "" : "next");
			} else if (dateMode == 2) {
				if (dateParam == null) {
					try {
						Date todayDate;
						todayDate = dateFormat.parse(AppUtils.addDays(
								dateFormat.format(new Date()), dateFormat, 7));
						dateParam = todayDate.getTime() + "";
						dateParam = dateParam.substring(0, 10);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				result = ApiClient.getSleepMonitor(UserSettings.uid,
						"sleepWeek", dateParam, loadType == 0 ? "" : "next");
			} else if (dateMode == 3) {
				if (dateParam == null) {
					try {
						Date todayDate;
						todayDate = dateFormat.parse(AppUtils.addDays(
								dateFormat.format(new Date()), dateFormat, 30));
						dateParam = todayDate.getTime() + "";
						dateParam = dateParam.substring(0, 10);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				result = ApiClient.getSleepMonitor(UserSettings.uid,
						"sleepMonth", dateParam, loadType == 0 ? "" : "next");
			}
			// An empty or null result leaves the chart, its records and the loading dialog untouched,
			// so the dialog is left to its 5-second timeout.
			if (result != null && result.size() > 0) {
				// The server order is reversed so that the last index is the latest period.
				Collections.reverse(result);
				// Message 1 carries the reversed list to handler.
				handler.obtainMessage(1, result).sendToTarget();
			}
		}
	}

	// 加载字体
	@Override
	void bindFonts() {
		// Reads the labels from the layout and reuses the value views from initViews, which has
		// already run because of the base class order.
		Button titleTextView = (Button) findViewById(R.id.title);
		TextView deeptimetvTextView = (TextView) findViewById(R.id.dsleep);
		TextView lighttimetvTextView = (TextView) findViewById(R.id.lsleep);
		TextView sleeptimeTextView = (TextView) findViewById(R.id.sleeptimetv);
		TextView deepTimeLabel = (TextView) findViewById(R.id.deeptimetv);
		TextView lightTimeLabel = (TextView) findViewById(R.id.lighttimetv);
		TextView sleepqualityTextView = (TextView) findViewById(R.id.sleepqualitytv);
		TextView sleeptimehourTextView = (TextView) findViewById(R.id.sleeptimehourtv);
		TextView sleeptimeminTextView = (TextView) findViewById(R.id.sleeptimemintv);
		AppUtils.setTypefaceForTextViews(this, titleTextView, deeptimetvTextView,
				lighttimetvTextView, sleeptimehourTextView, deepTimeText,
				lightTimeText, sleepQualityText, sleeptimeTextView,
				deepTimeLabel, lightTimeLabel, sleepqualityTextView,
				sleeptimeminTextView, dayText, weekText, monthText);
	}

	@Override
	public void onItemSelected(int position) {
		// position indexes sleepRecords directly, so the records must match those the adapter's
		// arrays were built from.
		showSleepRecord(sleepRecords.get(position));
	}

	/**
	 * The share outcome callbacks are left empty, so success, error and cancel give no feedback.
	 */
	@Override
	public void onResult(SHARE_MEDIA share_media) {

	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {

	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to the share SDK so it can finish the platform flow and report back
		// through this listener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
