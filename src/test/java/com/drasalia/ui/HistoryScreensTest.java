package com.drasalia.ui;

import static com.drasalia.ui.AccountScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltedor.config.UserSettings;
import com.veltedor.sync.BandStandIn;
import com.veltedor.util.ApiClient;
import com.veltedor.util.ApiServer;
import com.veltedor.util.AppUtils;
import com.xinruizhi.yitu.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.function.Function;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {

	@BeforeClass
	public static void startServer() throws IOException {
		ApiServer.start();
	}

	/**
	 * Epoch seconds of that day's local midnight, as the uploads key their days.
	 */
	static long midnight(int daysAgo) {
		return LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
	}

	/** A new user, logged in, with steps uploaded for those days ago the way the main screen's sync does. */
	static void user(String phone, int... daysAgoAndSteps) {
		ApiClient.sendRegCode(phone);
		UserSettings.uid = ApiClient.register(phone, "secret", "secret", ApiServer.lastCode(phone)).get("uid");
		// Arguments come in pairs of days ago and steps, so an odd count throws at the last pair.
		for (int i = 0; i < daysAgoAndSteps.length; i += 2) {
			int s = daysAgoAndSteps[i + 1];
			// Distance is seven tenths of the steps in metres and calories one twentieth: 3000
			// steps upload as 2100 m and 150 kcal.
			ApiClient.uploadSteps(UserSettings.uid, "{\"t\":\"" + midnight(daysAgoAndSteps[i]) + "\",\"s\":\"" + s
					+ "\",\"d\":\"" + s * 7 / 10 + "\",\"c\":\"" + s / 20 + "\"}");
		}
	}

	/** Opens the main screen, taps a page's circle (or clicks a side menu row) and starts the screen it asks for. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Function<MainActivity, View> control) throws ClassNotFoundException {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		View view = control.apply(main);
		// A view without a click listener gets a press and a release at (10, 10) instead.
		if (view.hasOnClickListeners())
			view.performClick();
		else {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		}
		Intent next = shadowOf(main).getNextStartedActivity();
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
	}

	static String text(TextView view) {
		return view.getText().toString();
	}

	static void tapBar(View chart, int i) {
		((ViewGroup) ((ViewGroup) chart).getChildAt(0)).getChildAt(i).performClick();
	}

	@Test
	public void stepHistoryPagesBackAndForthAndABarTapShowsItsTotals() throws Exception {
		user("13511000001", 0, 6000, 8, 3000);
		ToadySportActivity screen = open(m -> m.statisticsFragment.sportCircle);
		waitFor(() -> !screen.loadingDialog.isShowing());
		assertEquals("6000steps", text(screen.totalStepsText));
		screen.leftButton.performClick();
		waitFor(() -> !screen.loadingDialog.isShowing());
		assertEquals("0steps", text(screen.totalStepsText));
		// After one page back, bar 6 is seven days ago, so bar 5 is the day uploaded eight days
		// ago.
		tapBar(screen.recyclerView, 5);
		assertEquals("3000steps 2100m 150kcal", text(screen.totalStepsText) + " " + text(screen.totalDistanceText) + " "
				+ text(screen.totalCaloriesText));
		// bars are steps over the page's most
		assertEquals(1f, screen.values[5], 0);
		screen.rightButton.performClick();
		waitFor(() -> !screen.loadingDialog.isShowing());
		// Back on the first page, the last bar is today.
		assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd")), screen.labels[6]);
		assertEquals("6000steps", text(screen.totalStepsText));
	}

	@Test
	public void theWeekAndMonthTabsShowThisWeeksAndThisMonthsTotalsAndDailyAverages() throws Exception {
		user("13511000002", 0, 7000, 8, 3000);
		ToadySportActivity screen = open(m -> m.statisticsFragment.sportCircle);
		waitFor(() -> !screen.loadingDialog.isShowing());
		screen.weekButton.performClick();
		waitFor(() -> !screen.loadingDialog.isShowing());
		// Only today's 7000 falls in this week, and the average divides by 7.
		assertEquals("7000steps 1000steps", text(screen.totalStepsText) + " " + text(screen.avgStepsText));
		screen.monthButton.performClick();
		waitFor(() -> !screen.loadingDialog.isShowing());
		// The day eight days ago counts only if it is in this month; the average divides by 30
		// whatever the month's length.
		int month = LocalDate.now().minusDays(8).getMonth() == LocalDate.now().getMonth() ? 10000 : 7000;
		assertEquals(month + "steps " + month / 30 + "steps", text(screen.totalStepsText) + " " + text(screen.avgStepsText));
	}

	@Test
	public void sleepHistoryShowsATappedNightsDeepAndLightSleep() throws Exception {
		user("13511000003");
		// the sync uploads last night with yesterday's date, in quarter hours
		ApiClient.uploadSleep(UserSettings.uid, "{\"t\":\"" + midnight(1) + "\",\"d\":\"20\",\"s\":\"12\"}");
		TodaySleepActivity screen = open(m -> m.sleepFragment.sleepCircle);
		waitFor(() -> !screen.loadingDialog.isShowing());
		// Nothing is uploaded for today, so the first total is zero; bar 5 is yesterday.
		assertEquals("0h0min", text(screen.sleepQualityText));
		tapBar(screen.recyclerView, 5);
		// 20 quarter hours of deep sleep make 5 h, 12 of light make 3 h, 8 h in all.
		assertEquals("5h0min 3h0min 8h0min", text(screen.deepTimeText) + " " + text(screen.lightTimeText) + " "
				+ text(screen.sleepQualityText));
		assertEquals(1f, screen.deepValues[5] + screen.lightValues[5], 0);
	}

	@Test
	public void aLoadThatFailsLeavesTheStepAndSleepChartsTappable() throws Exception {
		user("13511000009", 0, 6000, 1, 4000);
		ApiClient.uploadSleep(UserSettings.uid, "{\"t\":\"" + midnight(1) + "\",\"d\":\"20\",\"s\":\"12\"}");
		ToadySportActivity steps = open(m -> m.statisticsFragment.sportCircle);
		waitFor(() -> !steps.loadingDialog.isShowing());
		TodaySleepActivity sleep = open(m -> m.sleepFragment.sleepCircle);
		waitFor(() -> !sleep.loadingDialog.isShowing());
		ApiServer.stop();
		try {
			steps.weekButton.performClick();
			sleep.weekText.performClick();
			// the loads get no answer and the loading dialogs time out
			Thread.sleep(1000);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertFalse(steps.loadingDialog.isShowing() || sleep.loadingDialog.isShowing());
			tapBar(steps.recyclerView, 5);
			// The failed week load keeps the day page, where bar 5 is yesterday's 4000.
			assertEquals("4000steps", text(steps.totalStepsText));
			tapBar(sleep.recyclerView, 5);
			assertEquals("8h0min", text(sleep.sleepQualityText));
		} finally {
			// The server is shared by the whole class, so it must run again for later tests.
			ApiServer.start();
		}
	}

	@Test
	public void theShareButtonSendsTheScreensPictureToTheChosenApp() throws Exception {
		user("13511000004", 0, 6000);
		ToadySportActivity screen = open(m -> m.statisticsFragment.sportCircle);
		waitFor(() -> !screen.loadingDialog.isShowing());
		File shot = new File(AppUtils.getStorageRoot() + "/temp.png");
		// The old picture is removed, so a non-zero length proves the share wrote a new one.
		shot.delete();
		screen.shareButton.performClick();
		assertTrue(screen.sharePopup.isShowing());
		waitFor(() -> shot.length() > 0);
		screen.sinaButton.performClick();
		Intent sent = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_SEND + " " + Uri.fromFile(shot), sent.getAction() + " " + sent.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(!screen.sharePopup.isShowing());
	}

	@Test
	public void aSavedStepTargetReachesTheBandTheServerAndTheSettings() throws Exception {
		user("13511000005");
		BandStandIn band = BandStandIn.start("C0:FF:EE:00:00:01");
		UserSettings.macAddress = band.address;
		MainApplication.serviceManager.connectDevice(band.address);
		BandScreensTest.run(0);
		TargetSetActivity screen = open(m -> m.findViewById(R.id.w_target_layout));
		// a touch at the bottom of the circle is half way round
		screen.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, screen.seekBar.getWidth() / 2f,
				screen.seekBar.getHeight(), 0));
		screen.saveButton.performClick();
		BandScreensTest.run(1000);
		assertTrue(screen.isFinishing());
		assertEquals(10500 / 20, band.target);
		// Cleared so the value below must come from the saved settings.
		UserSettings.targetSteps = null;
		UserSettings.loadSettings(screen);
		assertEquals("10500", UserSettings.targetSteps);
		waitFor(() -> "10500".equals(ApiClient.getUserInfo(UserSettings.uid).get("step")));
	}

	@Test
	public void withoutABandSavingTheTargetAsksForOne() throws Exception {
		user("13511000007");
		TargetSetActivity screen = open(m -> m.findViewById(R.id.w_target_layout));
		screen.seekBar.setProgress(0);
		screen.saveButton.performClick();
		// The device dialog shows and no load starts.
		assertTrue(screen.deviceDialog.isShowing() && !screen.loadingDialog.isShowing());
	}

	@Test
	public void aboutShowsTheVersionAndOpensTheUserGuide() throws Exception {
		user("13511000008");
		AboutActivity about = open(m -> m.findViewById(R.id.w_about_layout));
		assertEquals("1.0.0", text(about.appVersionValue));
		about.feedbackLayout.performClick();
		UserGuide guide = Robolectric.buildActivity(UserGuide.class, shadowOf(about).getNextStartedActivity()).setup().get();
		assertEquals(about.getResources().getStringArray(R.array.guide_title).length, guide.listView.getAdapter().getCount());
	}

	@Test
	public void rankingLoadsTheUsersRankingPage() throws Exception {
		user("13511000006", 0, 900);
		RankingActivity screen = open(m -> m.findViewById(R.id.w_rank));
		String url = shadowOf(screen.webView).getLastLoadedUrl();
		try (InputStream page = new URL(url).openStream()) {
			assertTrue(new String(page.readAllBytes()).contains("<b>13511000006: 900</b>"));
		}
	}
}
