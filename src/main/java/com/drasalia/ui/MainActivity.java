/*
 * Main screen that shows sport and sleep statistics on a two-page pager, with dot indicators, two
 * sliding side menus and a popup for the bound device. onCreate must call initViews,
 * initSlidingMenu, initFragments and initPagerAndListeners in that order, because each uses views
 * or objects the earlier ones set up. Callbacks from MainApplication.serviceManager arrive through
 * the DataListener methods and are handed to uiHandler as messages, or run with runOnUiThread.
 * Shared state lives in static UserSettings fields, where a macAddress equal to defaultMacAddress
 * means no device is bound, and in flags such as isLocalSync and homeKeyPressed. saveSportData and
 * saveSleepData use those flags to date records, show them and start upload threads.
 */
package com.drasalia.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alibaba.fastjson.JSONObject;
import com.slidingmenu.lib.SlidingMenu;
import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.call.PhoneCallListener;
import com.veltedor.data.SleepInfo;
import com.veltedor.data.SportInfo;
import com.veltedor.lib.bluetooth.DataListener;
import com.veltedor.sync.SyncManager;
import com.veltedor.util.ActivityStack;
import com.veltedor.util.AppUtils;
import com.veltedor.util.FragmentPageAdapter;
import com.veltedor.views.LoadingDialog;
import com.veltedor.views.TimeoutProgressDialog;
import com.veltedor.views.XCRoundRectImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;


/**
 * 功能：主页面，包含用户，统计，睡眠展示
 */
@SuppressLint({ "SimpleDateFormat", "NewApi" })
public class MainActivity extends FragmentActivity implements View.OnClickListener,DataListener{
	// UI控件
	public RelativeLayout parentLayout;
	// Anchor view below which devicePopup is dropped in onClick.
	LinearLayout mainLayout;
	// Refresh button; onStart shows it only when UserSettings.model is 1 and shows
	// weightMessageText otherwise.
	LinearLayout flushLayout;
	TextView bluthAddText,cardPackText;
	//左侧滑出的控件
	TextView deviceNameText, userNameText;
	// bluthIcon is redrawn as open or closed each time the left menu is opened from the device
	// icon.
	ImageView deviceIcon, userIcon, deviceImage, batteryIcon, bluthIcon;
	Button myDeviceButton,exitLoginButton;
	// Built in initFragments around the inflated mydevice layout; onClick shows it and onDestroy
	// dismisses it.
	PopupWindow devicePopup;
	XCRoundRectImageView userAvatar;
	String localVersion;
	String serverVersion;
	String updateNotes, updateUrl;
	// 设备
	LinearLayout addDeviceLayout, deviceLayout;
	ImageView myDeviceImage;
	TextView myDeviceName, bindStateText,weightMessageText;
	Button bindingButton;
	// Created in initFragments and dismissed in onDestroy if still showing.
	LoadingDialog bindingLoadingDialog;
	// 侧滑菜单
	SlidingMenu slidingMenu;
	LinearLayout rankLayout, clockLayout, noticeLayout, sideDeviceLayout,cardPackLayout;
	LinearLayout myInfoLayout, targetLayout, aboutLayout,myDeviceLayout;
	// 用户统计页面
	ViewPager pager;
	ViewGroup pointContainer;
	// One indicator dot per page, sized from pages.size(); pointImage is only the loop's working
	// variable.
	ImageView pointImages[],pointImage;//滑动切换的小点
	// 加载框
	TimeoutProgressDialog loadingDialog;
	// 监听标志变量
	boolean isLocalSync, isDeviceSyncing, hasAutoClicked;
	// 各个页面
	ArrayList<Fragment> pages = null;
	SportFragment statisticsFragment = null;
	SleepFragment sleepFragment = null;
	// 当前页面角标
	int currentPage = 0;
	// 数据管理引擎
	SyncManager dataManager;
	// 格式化程序
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	// Number of device-not-found dialogs shown; once above 2, the refresh button shows a
	// connect-fail toast instead.
	int notFoundCount = 0;
	// Stays 0 until the first sync on window focus or a Back or Home press; onWindowFocusChanged
	// syncs only while it is 0.
	int homeKeyPressed = 0;
	// 数据对象
	SportInfo sportRecord = null;
	SleepInfo sleepRecord = null;
	String pendingSleepData = "";
	boolean bandInUpdateMode = false;
	// Receives messages posted by onStateChanged, onDataReceived and saveSportData, so that view
	// updates happen in one place rather than in the listener callbacks.
	Handler uiHandler = new MainHandler(this);

	// 更新线程
	Runnable updateCheckRunnable = new UpdateCheckTask(this);
	String firmwareUrl = null;
	//设备同步线程
	Runnable deviceSyncRunnable=new UpdateStatusQuery(this);
	//更新个人信息
	Runnable refreshRunnable=new ProfileLoader(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//方便退出
		ActivityStack.addActivity(this);
		setContentView(R.layout.activity_main);
		// Order matters: initFragments adds dots to pointContainer found here, and
		// initPagerAndListeners registers bindingButton and flushLayout found in the earlier
		// steps.
		initViews();//控件初始化
		initSlidingMenu();//侧边菜单初始化
		initFragments();//Fragment创建
		initPagerAndListeners();//ViewPager及监听器的初始化

	}


	/**
	 * 初始化View
	 */
	void initViews(){
		pager = (ViewPager) findViewById(R.id.viewPager);
		pointContainer = (ViewGroup) findViewById(R.id.animal_groupview);
		deviceIcon = (ImageView) findViewById(R.id.device);
		userIcon = (ImageView) findViewById(R.id.user);
		deviceImage = (ImageView) findViewById(R.id.device_img);
		myDeviceButton = (Button) findViewById(R.id.mydevice);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		bindStateText = (TextView)findViewById(R.id.bindstate);
		weightMessageText=(TextView)findViewById(R.id.weightmsg);
		parentLayout = (RelativeLayout) findViewById(R.id.paraentviews);
		flushLayout=(LinearLayout)findViewById(R.id.flushlayout);
	}

	// The sliding menu and all its views are built for every device model; onClick, onStart and
	// MainHandler use them unconditionally.
	void initSlidingMenu(){
		// 侧边导航菜单初始化，设置2套模式，
		slidingMenu = new SlidingMenu(this);
		// LEFT_RIGHT gives two menus, the primary one from setMenu and the secondary one from
		// setSecondaryMenu.
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
		slidingMenu.attachToActivity(this,SlidingMenu.SLIDING_CONTENT);
		// With TOUCHMODE_NONE, swiping over the content opens neither menu, so the menus open only
		// through the device and user icons in onClick.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		//加载资源文件
		slidingMenu.setMenu(R.layout.menu_left_w);
		slidingMenu.setSecondaryMenu(R.layout.menu_right_w);

		// These lookups run after setMenu and setSecondaryMenu, which inflate the menu layouts
		// into the activity window. Before that point they would return null.
		bluthIcon = (ImageView) findViewById(R.id.w_bluth);
		batteryIcon = (ImageView) findViewById(R.id.w_battery);
		// 右侧控件初始化注册监听
		noticeLayout = (LinearLayout) findViewById(R.id.w_notice_layout);
		clockLayout = (LinearLayout) findViewById(R.id.w_clock_layout);
		sideDeviceLayout = (LinearLayout) findViewById(R.id.w_device_layout);
		//卡券包
		cardPackLayout=(LinearLayout)findViewById(R.id.cardPack_layout);
		cardPackText=(TextView)findViewById(R.id.cardPack);
		
		deviceNameText = (TextView) findViewById(R.id.w_device);

		// 左侧控件初始化注册监听
		userAvatar = (XCRoundRectImageView) findViewById(R.id.w_userimg);
		userNameText = (TextView) findViewById(R.id.w_username);
		myInfoLayout = (LinearLayout) findViewById(R.id.w_myinfo_layout);
		targetLayout = (LinearLayout) findViewById(R.id.w_target_layout);
		aboutLayout = (LinearLayout) findViewById(R.id.w_about_layout);
		myDeviceLayout=(LinearLayout)findViewById(R.id.mydevice_layout);
		rankLayout=(LinearLayout)findViewById(R.id.w_rank);
		exitLoginButton=(Button)findViewById(R.id.w_exitlogin);

		noticeLayout.setOnClickListener(this);
		clockLayout.setOnClickListener(this);
		sideDeviceLayout.setOnClickListener(this);
		myInfoLayout.setOnClickListener(this);
		targetLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		myDeviceLayout.setOnClickListener(this);
		exitLoginButton.setOnClickListener(this);
		rankLayout.setOnClickListener(this);
		cardPackLayout.setOnClickListener(this);
		
		AppUtils.setTypefaceForTextViews(this, userNameText,exitLoginButton,cardPackText);
	}


	// Pages are added in a fixed order, so index 0 is SportFragment and index 1 is SleepFragment,
	// which is what currentPage refers to.
	void initFragments(){
		// 用户统计页面
		pages = new ArrayList<Fragment>();
		statisticsFragment = new SportFragment();
		sleepFragment = new SleepFragment();

		pages.add(statisticsFragment);
		pages.add(sleepFragment);
		//初始化切换的两个小点,动态添加到小圆点ImageView
		pointImages = new ImageView[pages.size()];
		for (int i = 0; i < pointImages.length; i++) {
			pointImage = new ImageView(this);
			// Sizes and margins are raw pixels, not dp; the first dot starts in the pressed state
			// to match pager.setCurrentItem(0).
			LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(15, 15);
			vp.setMargins(5, 5, 5, 5);
			pointImage.setLayoutParams(vp);
			if (i == 0) {
				pointImage.setBackgroundResource(R.drawable.point_press);
			} else {
				pointImage.setBackgroundResource(R.drawable.point_nomal);
			}
			// 将创建的两个小圆点imageview添加到viewgroup里面
			pointImages[i] = pointImage;
			pointContainer.addView(pointImages[i]);
		}

		// 设备连接菜单
		View deviceView = getLayoutInflater().inflate(
				R.layout.mydevice, null);
		bluthAddText = (TextView) deviceView.findViewById(R.id.bluth_add);
		deviceLayout = (LinearLayout) deviceView
				.findViewById(R.id.device_layout);
		myDeviceImage = (ImageView) deviceView.findViewById(R.id.mydevice_img);
		myDeviceName = (TextView) deviceView
				.findViewById(R.id.mydevice_name);
		bindingButton = (Button) deviceView.findViewById(R.id.mybindingbtn);
		addDeviceLayout = (LinearLayout) deviceView
				.findViewById(R.id.adddevice);

		// Width is 260dp converted to pixels; height wraps the inflated content.
		devicePopup = new PopupWindow(deviceView,
				AppUtils.dipToPx(this, 260),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		devicePopup.setOutsideTouchable(true);
		// A non-null background is what lets a PopupWindow close on an outside touch on older
		// Android versions; an empty BitmapDrawable supplies one.
		devicePopup.setBackgroundDrawable(new BitmapDrawable());
		devicePopup.setOnDismissListener(new MenuDismissListener(this));
		addDeviceLayout.setOnClickListener(new MenuBindClickListener(this));

		loadingDialog = new TimeoutProgressDialog(this,R.style.MyLoadingDialogStyle, R.string.loading);
		bindingLoadingDialog = new LoadingDialog(this,R.style.MyLoadingDialogStyle, R.string.loading);

		// The update check thread is started only when the locale is Chinese.
		if (AppUtils.isChineseLocale(getApplicationContext()))
			new Thread(updateCheckRunnable).start();

		dataManager = new SyncManager();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the user to the home screen and leaves this screen open, and both keys set
		// homeKeyPressed so a regained focus does not sync again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// back按钮后处理
			homeKeyPressed = 1;
			// Starts the home screen instead of finishing, so this activity stays on the back
			// stack.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			homeKeyPressed = 1;
		}
		// Home and all other keys fall through to the default handling after the flag is set.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// With no bound device, any open connection is dropped and the status label asks the user
		// to bind one.
		if (UserSettings.defaultMacAddress.equals(UserSettings.macAddress)) {
			// 进行等侍绑定
			bindStateText.setText(R.string.pleasebinddevice);
			MainApplication.serviceManager.disconnect();

		} else {
			// Model 1 gets the grey watch image and refresh button; every other model gets the
			// scale image and the weight message.
			if(UserSettings.model==1){
				myDeviceImage.setBackgroundResource(R.drawable.watch_grey);
				flushLayout.setVisibility(View.VISIBLE);
				weightMessageText.setVisibility(View.GONE);
			}
			else{
				myDeviceImage.setBackgroundResource(R.drawable.ele_grey);
				flushLayout.setVisibility(View.GONE);
				weightMessageText.setVisibility(View.VISIBLE);
			}
			myDeviceName.setText(UserSettings.deviceName);
			if (MainApplication.serviceManager.isConnected()) {
				//connect to the device already
				bindStateText.setText(R.string.devicehavebind);
			}else{
				bindStateText.setText(R.string.devicehaveunbind);
			}

		}
		// Offline, the side menu shows the stored nickname and avatar; online, the profile is
		// reloaded on a background thread, but only when autoReconnect is set.
		if(!AppUtils.isNetworkAvailable(getApplicationContext())){
			userNameText.setText(UserSettings.nickname);
			ImageLoader.getInstance().displayImage(UserSettings.imgUrl, userAvatar,MainApplication.displayOptions);
		}
		else{
			//侧边栏的个人信息
			if(UserSettings.autoReconnect)
				new Thread(refreshRunnable).start();
		}

		// 注册监听, 接收同步结果通知
		MainApplication.serviceManager.setDataListener(this);
		//退出登陆按钮
		if(AppUtils.getBoolean("register", getApplicationContext()))
			exitLoginButton.setVisibility(View.VISIBLE);
		else
			exitLoginButton.setVisibility(View.INVISIBLE);

		// Reset on each start because showDeviceNotFound switches the dialog to a 20-second
		// timeout and the not-found message.
		loadingDialog.setTimeoutSeconds(10);
		loadingDialog.setTimeoutMessage(getString(R.string.timeout));
	}

	// Syncs only when the device is connected, UserSettings.model is 1 and no phone call is
	// active. It clears isLocalSync so incoming data is stored as today's, and delegates to the
	// fragment on the current page. showLoading is true from the refresh button and false from the
	// first window focus.
	void syncData(boolean showLoading) {
		// 判断设备是否已连接
		if (MainApplication.serviceManager.isConnected()) {
			if (UserSettings.model == 1 && !PhoneCallListener.inCall) {
				isLocalSync = false;
				// Example: currentPage 1 selects SleepFragment, so only sleep data is requested.
				if (pages.get(currentPage) instanceof SportFragment){
					statisticsFragment.syncData(loadingDialog, showLoading);
				}
				else if (pages.get(currentPage) instanceof SleepFragment){
					sleepFragment.syncData(loadingDialog, showLoading);
				}
			}
		}
	}

	// The dialog is dismissed before its message changes so that show() displays it again with the
	// new text and 20-second timeout; each call adds one to notFoundCount.
	void showDeviceNotFound() {
		loadingDialog.setTimeoutSeconds(20);
		if (loadingDialog.isShowing())
			loadingDialog.dismiss();
		loadingDialog.setTimeoutMessage(getString(R.string.notfinddevice));
		loadingDialog.show();
		notFoundCount++;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.removeActivity(this);
		// This drops only pending posts of updateCheckRunnable on uiHandler; the thread started in
		// initFragments runs on its own.
		uiHandler.removeCallbacks(updateCheckRunnable);

		// Any popup or dialog still showing is dismissed so no window outlives the activity.
		if (devicePopup != null && devicePopup.isShowing())
			devicePopup.dismiss();
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		if (bindingLoadingDialog != null && bindingLoadingDialog.isShowing())
			bindingLoadingDialog.dismiss();

	}


	/**
	 * ViewPager及监听器的初始化
	 */
	void initPagerAndListeners(){
		//pageview的切换监听器监听
		new FragmentPageAdapter(getSupportFragmentManager(),pager, pages).setListener(new PagePointListener(this));
		// 统计页面
		myDeviceButton.setOnClickListener(this);
		userIcon.setOnClickListener(this);
		deviceIcon.setOnClickListener(this);
		deviceImage.setOnClickListener(this);
		bindingButton.setOnClickListener(this);
		//刷新按钮监听
		flushLayout.setOnClickListener(this);

		// dataflush is looked up only to apply the custom typeface.
		TextView dataFlushView = (TextView) findViewById(R.id.dataflush);
		AppUtils.setTypefaceForButtons(
				getApplicationContext(), myDeviceButton);
		AppUtils.setTypefaceForTextViews(
				getApplicationContext(), bluthAddText,
				bindStateText, dataFlushView,weightMessageText);
		//进入页面，初始化为第一个页面
		pager.setCurrentItem(0);
	}


	/**
	 * 获得焦点、设备未连接且未绑定时自动弹出设备菜单；
	 * 否则首次进入时同步一次数据
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && !MainApplication.serviceManager.isConnected()
				&& !hasAutoClicked
				&& UserSettings.defaultMacAddress
				.equals(UserSettings.macAddress)) {
			// performClick goes through the mydevice case of onClick, which opens the popup with
			// the add-device section. hasAutoClicked stops this from repeating on later focus
			// changes.
			myDeviceButton.performClick();
			hasAutoClicked = true;
		}
		else if (homeKeyPressed==0){
			syncData(false);
			homeKeyPressed++;
		}
	}

	
	// Compares the first three dot-separated numbers and returns true only when version1 is
	// strictly newer. Example: "1.2.10" against "1.2.9" ties on 1 and 2, then 10 > 9 gives true;
	// equal versions give false. Dots become "#" before splitting because split takes a regex,
	// where "." matches any character. Strings without a dot return false; non-numeric parts throw
	// NumberFormatException.
	boolean isNewerVersion(String version1, String version2) {
		if (!version1.contains(".") || !version2.contains("."))
			return false;
		boolean result = false;
		// 对目前三个版本号进行 拆分!Splilt
		String ver1 = version1.replace(".", "#");
		String ver2 = version2.replace(".", "#");
		String parts1[] = ver1.split("#");
		String parts2[] = ver2.split("#");
		// 首先比较大的数字
		if (Integer.parseInt(parts1[0]) > Integer.parseInt(parts2[0]))
			result = true;
		else if (Integer.parseInt(parts1[0]) < Integer.parseInt(parts2[0]))
			result = false;

		else if (Integer.parseInt(parts1[1]) > Integer.parseInt(parts2[1]))
			result = true;
		else if (Integer.parseInt(parts1[1]) < Integer.parseInt(parts2[1]))
			result = false;

		else if (Integer.parseInt(parts1[2]) > Integer.parseInt(parts2[2]))
			result = true;
		else if (Integer.parseInt(parts1[2]) < Integer.parseInt(parts2[2]))
			result = false;

		return result;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 设备
			case R.id.device://
				// Any open menu is closed first so that only the left menu ends up showing.
				if (slidingMenu.isMenuShowing()
						|| slidingMenu.isSecondaryMenuShowing())
					slidingMenu.toggle();
				slidingMenu.showMenu();
				if(MainApplication.serviceManager.isConnected())
					bluthIcon.setBackgroundResource(R.drawable.bluth_open);
				else
					bluthIcon.setBackgroundResource(R.drawable.bluth_close);
				// funList is parsed as JSON. A funPayment of "1" draws the card pack entry white
				// and anything else draws it grey; its click target is the same either way.
				if(!UserSettings.funList.isEmpty()){
					JSONObject payment = (JSONObject)JSONObject.parse(UserSettings.funList);
					String oneofpayment=payment.getString("funPayment");
					if(oneofpayment.equals("1"))
						cardPackText.setTextColor(Color.WHITE);
					else
						cardPackText.setTextColor(Color.GRAY);
				}
				break;
			// An unbound device shows the add-device section and a bound one shows the device
			// details; the window is dimmed to 0.3 alpha while the popup is open.
			case R.id.mydevice://主页面点击手环跳出绑定框
				if (UserSettings.defaultMacAddress
						.equals(UserSettings.macAddress)) {
					deviceLayout.setVisibility(View.GONE);
					addDeviceLayout.setVisibility(View.VISIBLE);
				} else {
					deviceLayout.setVisibility(View.VISIBLE);
					addDeviceLayout.setVisibility(View.GONE);
				}
				AppUtils.setWindowAlpha(this, 0.3f);
				deviceImage.setBackgroundResource(R.drawable.menu_top);
				devicePopup.setAnimationStyle(R.style.devicepop);
				// Focus is set before showing so the popup takes key and outside touch events.
				devicePopup.setFocusable(true);
				// The popup drops below mainLayout, shifted 60dp to the right.
				devicePopup.showAsDropDown(mainLayout,AppUtils.dipToPx(this, 60), 0);

				break;
			case R.id.device_img:
				myDeviceButton.performClick();
				break;
			// Opens the secondary (right) menu after closing whichever menu is showing.
			case R.id.user://主页面右侧的滑动，个人信息的侧滑
				if (slidingMenu.isMenuShowing()
						|| slidingMenu.isSecondaryMenuShowing())
					slidingMenu.toggle();
				slidingMenu.showSecondaryMenu();
				break;
			//主页面刷新按钮
			case R.id.flushlayout:
				//检查蓝牙模块是否启用
				if (!AppUtils.isBluetoothEnabled())
					AppUtils.requestBluetoothEnable(this);
				else {
					// Decision order: Bluetooth off asks to enable it; connected syncs with a
					// loading dialog; unbound shows a toast; bound but disconnected shows the
					// not-found dialog. Example: presses with notFoundCount 0, 1 and 2 show the
					// dialog, and the fourth press, at 3, shows the connect-fail toast.
					if (MainApplication.serviceManager.isConnected())
						syncData(true);
					else if (UserSettings.macAddress.equals(UserSettings.defaultMacAddress)) {
						// 未绑定设备
						Toast.makeText(this,
								com.xinruizhi.yitu.R.string.notbinddevice,
								Toast.LENGTH_LONG).show();
					} else {
						// 连接次数太多
						if (notFoundCount > 2) {
							Toast.makeText(this,
									com.xinruizhi.yitu.R.string.connectfail,
									Toast.LENGTH_LONG).show();
						} else
							showDeviceNotFound();
					}
				}
				break;
			// 侧边合页，设备详情,绑定按钮
			case R.id.mydevice_layout:
				Intent dintent = new Intent(MainActivity.this,
						DeviceManager.class);
				startActivity(dintent);
				break;
			//卡券包页面
			case R.id.cardPack_layout:
				Intent packintent = new Intent(MainActivity.this,
						MyCardPack.class);
				startActivity(packintent);
				break;
			// 消息页面
			case R.id.w_notice_layout:
				Intent intent = new Intent(MainActivity.this, MessageActivity.class);
				startActivity(intent);
				break;
			// 闹钟页面
			case R.id.w_clock_layout:
				Intent aintent = new Intent(MainActivity.this,
						ClockActivity.class);
				startActivity(aintent);
				break;
			// Needs both a connected device and a network; isDeviceSyncing is set before
			// deviceSyncRunnable starts on its own thread.
			case R.id.w_device_layout:
				if (MainApplication.serviceManager.isConnected()) {
					if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
						Toast.makeText(getApplicationContext(), R.string.checknetwork,
								Toast.LENGTH_LONG).show();
						// Returning here ends onClick just as break would, since nothing follows
						// the switch.
						return;
					}
					isDeviceSyncing = true;
					new Thread(deviceSyncRunnable).start();
				} else
					Toast.makeText(getApplicationContext(),
							R.string.binddevice, Toast.LENGTH_LONG).show();
				break;
			case R.id.w_myinfo_layout:
				// 我的信息
				Intent ninfo = new Intent(MainActivity.this,
						UserInfoActivity.class);
				startActivity(ninfo);
				break;
			case R.id.w_rank:
				Intent rank=new Intent(MainActivity.this,RankingActivity.class);
				startActivity(rank);

				break;
			// 目标设置
			case R.id.w_target_layout:
				Intent tintent = new Intent(MainActivity.this,
						TargetSetActivity.class);
				startActivity(tintent);
				break;
			// 关于我们
			case R.id.w_about_layout:
				Intent aboutintent = new Intent(MainActivity.this,
						AboutActivity.class);
				startActivity(aboutintent);
				break;
			case R.id.w_exitlogin:
				//清除保存的注册数据，注册按钮显示；并返回
				Boolean flags[]={false};
				// Clearing the register flag makes onStart hide the exit button next time.
				AppUtils.putBooleans(new String[]{"register"},flags,getApplicationContext());
				// the next user's main screen loads that user's profile
				UserSettings.autoReconnect = true;
				// Finishes every tracked activity, then relaunches the app through its launch
				// intent so it starts again from its entry screen.
				ActivityStack.finishAll();
				this.finish();
				Intent newintent=getPackageManager().getLaunchIntentForPackage(getPackageName());
				startActivity(newintent);
				break;
			// 解除绑定
			case R.id.mybindingbtn:
				// Non-cancelable, so the user must choose; only the confirm button runs
				// UnbindConfirmListener.
				new AlertDialog.Builder(MainActivity.this)
						.setMessage(R.string.unbindtitle)
						.setPositiveButton(
								R.string.confirm,
								new UnbindConfirmListener(this))
						.setNegativeButton(R.string.cancle,
								new EmptyDialogClickListener(this))
						.setCancelable(false).show();
				break;
		}
	}

	// 接收消息
	@Override
	public void onStateChanged(int stateCode) {
		// The state code becomes a boolean, true only for 1, and goes to uiHandler instead of
		// touching views on the callback's thread.
		Message m = new Message();
		m.obj = (stateCode == 1);
		m.what = 0x08;
		uiHandler.sendMessage(m);
	}

	@Override
	public void onProgressUpdate(int totalProgress, int currentProgress) {
	}

	@Override
	public void onDeviceFound(BluetoothDevice device, int rssi) {
		// Firmware update handling for the found device is moved onto the UI thread.
		runOnUiThread(new FirmwareUpdateLauncher(this, device));
	}

	@Override
	public void onDataReceived(Map<String, String> data) {
		// The whole received map is passed to uiHandler unchanged.
		Message m = new Message();
		m.obj = data;
		m.what = 0x03;
		uiHandler.sendMessage(m);
	}

	// "0" and strings shorter than 4 characters become "0", and strings already containing "kg"
	// are returned as they are. Otherwise characters 1 to 3 are read as hex tenths. Example:
	// "X2BC" gives "2BC" = 700, so 70 and 700 - 700 = 0 form "70.0kg". Non-hex characters throw
	// NumberFormatException.
	String formatWeight(String weight) {
		if (weight.equals("0")) { // 体重为空
			weight = "0";
		} else if (weight.length() < 4)
		{
			weight = "0";
		} else {
			if (!weight.contains("kg")) {
				String weightStr = weight.substring(1, 4);// 体重值
				// 10进制体重
				weight = (Integer.parseInt(weightStr, 16) / 10) + "."
						+ (Integer.parseInt(weightStr, 16) - ((Integer
						.parseInt(weightStr, 16) / 10) * 10)) + "kg";
			}

		}
		return weight;
	}

	void saveSportData(Map<String, String> data) {
		sportRecord = new SportInfo();
		// Appending "" stores a missing key as the text "null" instead of a null field.
		sportRecord.setCalories(data.get("calories") + "");
		sportRecord.setSteps(data.get("steps") + "");
		sportRecord.setDistance(data.get("distance") + "");
		sportRecord.setWalkSteps(data.get("walk") + "");
		sportRecord.setJogSteps(data.get("jog") + "");
		sportRecord.setRunSteps(data.get("run") + "");
		sportRecord.setRunMinutes(data.get("runTime") + "");
		sportRecord.setRestMinutes(data.get("resetTime") + "");
		sportRecord.setSleepMinutes(data.get("sleepTime") + "");
		sportRecord.setJogMinutes(data.get("jogTime") + "");
		sportRecord.setWalkMinutes(data.get("walkTime") + "");

		// Locally synced data is dated the previous day with data flag "1" and is only uploaded,
		// not shown. Other data is dated today with flag "0", and is shown and uploaded only when
		// the sport page is visible. Message 13 is sent in the second case whatever page is
		// showing.
		if (isLocalSync) {
			sportRecord.setDate(AppUtils.previousDay(
					dateFormat.format(new Date()), dateFormat));
			sportRecord.setDataflag("1");
			if (!AppUtils.isNetworkAvailable(getApplicationContext()))
				return;

			new ActivitySyncTask(this).start();
		} else {
			sportRecord.setDate(dateFormat.format(new Date()));
			sportRecord.setDataflag("0");
			if (pages.get(currentPage) instanceof SportFragment) {
				statisticsFragment.showStepData(sportRecord);
				if (AppUtils.isNetworkAvailable(getApplicationContext()))
					new ActivitySyncNowTask(this).start();
			}
			uiHandler.sendEmptyMessage(13);
		}
	}

	void saveSleepData(Map<String, String> data) {
		String sleepData = data.get("sleepData");
		// Needs at least 96 space-separated entries; codes 0 to 3 are counted into the four totals
		// and any other value is skipped.
		String sleep[] = sleepData.split(" ");
		int deepSleep = 0, shallowSleep = 0, wakes = 0, nothing = 0;
		for (int i = 0; i < 96; i++) {
			if (sleep[i].equals("0"))
				nothing++;
			else if (sleep[i].equals("1"))
				shallowSleep++;
			else if (sleep[i].equals("2"))
				deepSleep++;
			else if (sleep[i].equals("3"))
				wakes++;
		}
		if (isLocalSync) {
			// Arguments after the date are the zero count, shallow plus deep, deep and wakes.
			// Example: 64 zeros, 10 ones, 20 twos and 2 threes give "64", "30", "20", "2".
			sleepRecord = new SleepInfo(AppUtils.previousDay(
					dateFormat.format(new Date()), dateFormat), nothing + "",
					(shallowSleep + deepSleep) + "", deepSleep + "", wakes + "",
					0 + "", 1 + "");
			sleepRecord.setAwakeCount("0");
			sleepRecord.setDataflag("1");
			sleepRecord.setSleepData(data.get("sleepData"));

			// The local branch shows the record whatever page is current, and returns before
			// uploading when offline.
			sleepFragment.showSleepData(sleepRecord);
			if (!AppUtils.isNetworkAvailable(getApplicationContext()))
				return;
			new SleepSyncTask(this).start();
		} else {
			sleepRecord = new SleepInfo(dateFormat.format(new Date()), nothing
					+ "", (shallowSleep + deepSleep) + "", deepSleep + "",
					wakes + "", 0 + "", 0 + "");

			sleepRecord.setSleepData(data.get("sleepData"));

			// Today's record is shown and uploaded only when the sleep page is visible.
			if (pages.get(currentPage) instanceof SleepFragment) {
				sleepFragment.showSleepData(sleepRecord);
				if (!AppUtils.isNetworkAvailable(getApplicationContext()))
					return;
				new SleepSyncNowTask(this).start();
			}
		}
	}


	@Override
	public Resources getResources() {// 禁止字体随系统字体设置变化
		// Every call applies a default Configuration to the resources, which resets font scale to
		// 1, so text size ignores the system font setting.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
	
}
