package com.drasalia.ui;

import static com.drasalia.ui.AccountScreensTest.started;
import static com.drasalia.ui.AccountScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.veltedor.config.UserSettings;
import com.veltedor.data.SleepInfo;
import com.veltedor.data.SportInfo;
import com.veltedor.sync.BandStandIn;
import com.veltedor.util.ApiClient;
import com.veltedor.util.ApiServer;
import com.veltedor.util.AppUtils;
import com.xinruizhi.yitu.R;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * All tests share one ApiServer and the static UserSettings and serviceManager, so each test
 * registers its own phone number to keep accounts apart.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once for the class; every ApiClient call in these tests goes to it.
		ApiServer.start();
	}

	static String register(String phone) {
		ApiClient.sendRegCode(phone);
		// lastCode gives the code the server made for this phone, so sendRegCode must come first.
		return ApiClient.register(phone, "secret", "secret", ApiServer.lastCode(phone)).get("uid");
	}

	/** Launches the splash with the intent given and returns the one it starts when it ends. */
	static Intent afterSplash(Intent launch) {
		Activity logo = Robolectric.buildActivity(LogoActivity.class, launch).setup().get();
		// Runs all the work the splash posts within four seconds, including the start of the next
		// screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		return shadowOf(logo).getNextStartedActivity();
	}

	/** The main screen with a band bound and linked, as binding on the search screen leaves it. */
	static MainActivity boundMainScreen(String phone, BandStandIn band) {
		UserSettings.uid = register(phone);
		UserSettings.macAddress = band.address;
		UserSettings.deviceName = "PaPa";
		// The band is linked before the activity starts, so the main screen finds it already
		// connected.
		MainApplication.serviceManager.connect(band.address);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Lets the connection callbacks posted to the main thread arrive.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Drags a finger dy pixels down (up if negative) over the view. */
	static void pull(View view, int dy) {
		// All events share the down time t, as one gesture must; ten moves of dy/10 each, so dy
		// 300 steps y by 30 from 200 to 500.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 200 + dy * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
		// Lets the work posted by the gesture, such as a sync, run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	static long tomorrow() {
		// Epoch seconds of tomorrow 00:00 in local time, the anchor the day history uses.
		return LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
	}

	@Test
	public void theSplashOpensTheLoginScreenAndAfterALogInTheMainScreen() throws InterruptedException {
		// The account exists before the login screen is filled in.
		register("13700000001");
		Intent next = afterSplash(new Intent(Intent.ACTION_MAIN));
		LogingActivity login = Robolectric.buildActivity(LogingActivity.class, next).setup().get();
		login.nameEdit.setText("13700000001");
		login.pwdEdit.setText("secret");
		login.loginButton.performClick();
		assertEquals(MainActivity.class.getName(), started(login));
		// Once logged in, the splash skips the login screen.
		assertEquals(MainActivity.class.getName(), afterSplash(new Intent(Intent.ACTION_MAIN)).getComponent().getClassName());
	}

	@Test
	public void loggingOutRestartsTheAppAtTheLoginScreenAndTheNextUserGetsTheirOwnProfile() throws InterruptedException {
		UserSettings.uid = register("13700000004");
		String bea = register("13700000005");
		ApiClient.updateNickname(bea, "Bea");
		ApiClient.registerBase(Integer.parseInt(bea), "1990-05-05", 2, 160, 50, 6000);
		// Logging out must clear this flag, as asserted below.
		AppUtils.putBooleans(new String[] { "register" }, new Boolean[] { true }, MainApplication.context);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// the first user's profile is in
		waitFor(() -> !UserSettings.autoReconnect);
		main.slidingMenu.showSecondaryMenu();
		main.exitLoginButton.performClick();
		assertTrue(main.isFinishing());
		assertFalse(AppUtils.getBoolean("register", main));
		Intent next = afterSplash(shadowOf(main).getNextStartedActivity());
		assertEquals(LogingActivity.class.getName(), next.getComponent().getClassName());
		LogingActivity login = Robolectric.buildActivity(LogingActivity.class, next).setup().get();
		login.nameEdit.setText("13700000005");
		login.pwdEdit.setText("secret");
		login.loginButton.performClick();
		assertEquals(MainActivity.class.getName(), started(login));
		MainActivity theirs = Robolectric.setupActivity(MainActivity.class);
		// The profile loads in the background; waitFor polls until the new user's nickname shows.
		waitFor(() -> "Bea".equals(theirs.userNameText.getText().toString()));
		theirs.myInfoLayout.performClick();
		UserInfoActivity info = DeviceScreensTest.next(theirs, UserInfoActivity.class);
		assertEquals("Bea 160 50", info.nicknameEdit.getText() + " " + info.heightText.getText() + " " + info.weightText.getText());
	}

	@Test
	public void aChineseNicknameShowsInTheSideMenuAsTyped() throws InterruptedException {
		UserSettings.uid = register("13700000007");
		ApiClient.updateNickname(UserSettings.uid, "小明");
		// a freshly started app loads the profile
		UserSettings.autoReconnect = true;
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> "小明".equals(main.userNameText.getText().toString()));
	}

	@Test
	public void syncNowAndAPullUpShowTheBandsStepsAndTheServerGetsThem() throws InterruptedException {
		BandStandIn band = BandStandIn.start("C0:FF:EE:00:00:02");
		MainActivity main = boundMainScreen("13700000002", band);
		main.flushLayout.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(band.steps + main.getString(R.string.step), main.statisticsFragment.stepsText.getText().toString());
		// A pull down only ends itself; a pull up syncs again, and the band has counted on.
		int synced = band.steps;
		pull(main.statisticsFragment.refreshLayout, 300);
		// A pull down must not sync, so the band's count is unchanged.
		assertEquals(synced, band.steps);
		pull(main.statisticsFragment.refreshLayout, -300);
		assertEquals(band.steps + main.getString(R.string.step), main.statisticsFragment.stepsText.getText().toString());
		// Distance is 7/10 of the steps and calories 1/25, both by integer division: 5000 steps
		// give 3500 and 200.
		String numbers = band.steps + " " + band.steps * 7 / 10 + " " + band.steps / 25;
		waitFor(() -> {
			SportInfo today = ApiClient.getStepsMonitor(UserSettings.uid, "stepsDay", tomorrow() + "", "").get(0);
			return numbers.equals(today.getSteps() + " " + today.getDistance() + " " + today.getCalories());
		});
	}

	@Test
	public void turningToTheSleepPageShowsTheBandsNightAndTheServerGetsIt() throws InterruptedException {
		MainActivity main = boundMainScreen("13700000003", BandStandIn.start("C0:FF:EE:00:00:03"));
		// Page 1 is the sleep page.
		main.pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		// The stand-in sleeps 21 deep and 15 light quarters a night.
		assertEquals(AppUtils.formatDuration("315", main), main.sleepFragment.deepSleepText.getText().toString());
		assertEquals(AppUtils.formatDuration("225", main), main.sleepFragment.lightSleepText.getText().toString());
		waitFor(() -> {
			SleepInfo night = ApiClient.getSleepMonitor(UserSettings.uid, "sleepDay", tomorrow() + "", "").get(0);
			return "21 15".equals(night.getDeepSleep() + " " + night.getLightSleep());
		});
	}

	@Test
	public void aUserWhoseDeviceIsNotAWatchGetsTheMainScreenAndItsSideMenus() {
		// UserSettings is static, so the finally block puts the model back for the other tests.
		UserSettings.model = 2;
		try {
			MainActivity main = Robolectric.setupActivity(MainActivity.class);
			main.userIcon.performClick();
			assertTrue(main.slidingMenu.isSecondaryMenuShowing());
			main.deviceIcon.performClick();
			assertTrue(main.slidingMenu.isMenuShowing());
		} finally {
			UserSettings.model = 1;
		}
	}

	@Test
	public void aSyncWithoutTheBandSaysWhy() {
		// With Bluetooth on, the toast can only come from the missing binding.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		pull(main.statisticsFragment.refreshLayout, -300);
		assertEquals(main.getString(R.string.notbinddevice), ShadowToast.getTextOfLatestToast());
		// Bound but out of reach: the not-found prompt three times, then a toast.
		UserSettings.macAddress = "C0:FF:EE:00:00:09";
		for (int i = 0; i < 3; i++) {
			main.flushLayout.performClick();
			assertTrue(main.loadingDialog.isShowing());
		}
		// The fourth try gives up with a toast instead of the prompt.
		main.flushLayout.performClick();
		assertEquals(main.getString(R.string.connectfail), ShadowToast.getTextOfLatestToast());
	}
}
