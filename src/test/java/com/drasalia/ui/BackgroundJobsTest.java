package com.drasalia.ui;

import static com.drasalia.ui.AccountScreensTest.waitFor;
import static com.drasalia.ui.BandScreensTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.view.accessibility.AccessibilityEvent;

import com.veltedor.config.UserSettings;
import com.veltedor.lib.service.HostMonitor;
import com.veltedor.service.NotifyAccessService;
import com.veltedor.sync.BandStandIn;
import com.veltedor.util.ApiClient;
import com.veltedor.util.ApiServer;
import com.xinruizhi.yitu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

	@BeforeClass
	public static void startServer() throws IOException {
		ApiServer.start();
	}

	/**
	 * Every test binds a band at the same address and records it as the bound band in
	 * UserSettings.
	 */
	static BandStandIn boundBand() {
		BandStandIn band = BandStandIn.start("C0:FF:EE:00:00:02");
		UserSettings.macAddress = band.address;
		MainApplication.serviceManager.bindDevice(band.address);
		run(0);
		return band;
	}

	@Test
	@Config(qualifiers = "zh")
	public void aNewerAppOnTheServerIsOfferedAndConfirmOpensItsDownload() throws Exception {
		// offerApp returns the URL that the confirm button is expected to open.
		String url = ApiServer.offerApp("1.0.1", new byte[] { 1 });
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.find_app_upd), shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0);
		// The download opens as another activity's data URL.
		assertEquals(url, shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void noAppUpdateIsOfferedOutsideAChineseLocale() throws Exception {
		// A version this high rules out the version as the reason nothing is offered.
		ApiServer.offerApp("9.0.0", new byte[] { 1 });
		Robolectric.setupActivity(MainActivity.class);
		// Gives the background check time to finish before asserting that no dialog appeared.
		Thread.sleep(500);
		run(0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aVersionIsNewerOnlyWhenItsFirstDifferingPartIsGreater() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
		// Parts compare as numbers, so 10 beats 9, unlike a text comparison.
		assertTrue(main.isNewerVersion("1.0.10", "1.0.9"));
		assertTrue(main.isNewerVersion("1.1.0", "1.0.9"));
		assertTrue(main.isNewerVersion("2.0.0", "1.9.9"));
		assertFalse(main.isNewerVersion("1.0.0", "1.0.0"));
		assertFalse(main.isNewerVersion("1.0.0", "1.0.1"));
		assertFalse(main.isNewerVersion("0.9.9", "1.0.0"));
		assertFalse(main.isNewerVersion("2", "1.0.0"));
	}

	@Test
	public void anIncomingCallRingsTheBandUntilItIsAnswered() {
		BandStandIn band = boundBand();
		UserSettings.phoneSwitch = true;
		Application app = RuntimeEnvironment.getApplication();
		// a phone with no contacts
		shadowOf(app.getContentResolver()).setCursor(new RoboCursor());
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		// The caller is not among the contacts, since the cursor is empty.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "13900000009");
		run(0);
		// The count is 1 while ringing and back to 0 once the call is answered.
		assertEquals(1, band.ringing);
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		run(0);
		assertEquals(0, band.ringing);
	}

	static void notify(NotifyAccessService service, String app, String text) {
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
		event.setPackageName(app);
		event.getText().add(text);
		service.onAccessibilityEvent(event);
		run(0);
	}

	@Test
	public void onlyAWatchedAppsNotificationReachesTheBandAsAMessageAlert() {
		BandStandIn band = boundBand();
		UserSettings.messageSwitch = true;
		NotifyAccessService service = Robolectric.setupService(NotifyAccessService.class);
		// Called directly, so the service starts as if the system had connected it.
		service.onServiceConnected();
		// the speech engine reports it is ready
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// Neither of the first two notifications counts as a message.
		notify(service, "com.example.game", "New level");
		notify(service, "com.tencent.mobileqq", "QQ正在运行");
		assertEquals(0, band.messages);
		notify(service, "com.tencent.mm", "Hi");
		assertEquals(1, band.messages);
	}

	@Test
	public void aMonitorStartedAtBootRelinksTheBoundBandAfterItDrops() throws Exception {
		BandStandIn band = boundBand();
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		run(0);
		// the first start is the app's own
		shadowOf(app).getNextStartedService();
		Intent boot = shadowOf(app).getNextStartedService();
		assertEquals(HostMonitor.class.getName(), boot.getComponent().getClassName());
		// unlocking the phone starts it too
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		run(0);
		assertEquals(HostMonitor.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// The monitor is built with the boot intent, as the system would start it.
		Robolectric.buildService(HostMonitor.class, boot).create();
		band.drop();
		relinks();
	}

	@Test
	public void aMonitorRelinksTheBandWhenThePhoneReportsItsConnectionsDown() throws Exception {
		BandStandIn band = boundBand();
		Robolectric.buildService(HostMonitor.class).create();
		// Dropped with the adapter broadcast that reports connections down.
		band.drop(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
				.putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED));
		relinks();
	}

	/** The dropped link is down, then the monitor brings it back; unbinding clears the address, which ends the monitor's timers. */
	static void relinks() throws InterruptedException {
		// First confirms the link really dropped, then polls until the monitor restores it.
		run(0);
		assertFalse(MainApplication.serviceManager.isConnected());
		waitFor(() -> {
			run(100);
			return MainApplication.serviceManager.isConnected();
		});
		MainApplication.serviceManager.disconnect();
	}

	@Test
	public void aDestroyedMonitorStopsLookingForTheBand() throws Exception {
		BandStandIn band = boundBand();
		ServiceController<HostMonitor> monitor = Robolectric.buildService(HostMonitor.class).create();
		band.drop();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// Waits until the monitor is scanning, so the destroy happens mid-search.
		waitFor(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
		monitor.destroy();
		// the band goes on advertising
		run(3000);
		// After destroy there is no scan and no held wake lock, and the link stays down though the
		// band is still there.
		assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertFalse(MainApplication.serviceManager.isConnected());
	}

	@Test
	public void aCrashReportReachesTheServer() {
		MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
		// report() runs on the test thread, so the request is done when it returns.
		new CrashReportThread(app, new IllegalStateException("band gone")).report();
		String report = ApiServer.lastBugReport();
		assertTrue(report, report.startsWith("/json/uploadAppBug.action?req={"));
		// Whitespace is stripped and lines are joined with #, so "band gone" arrives as
		// "bandgone".
		assertTrue(report, report.contains("\"bugTxt\":\"java.lang.IllegalStateException:bandgone#atcom.drasalia.ui.BackgroundJobsTest"));
	}

	@Test
	public void aCrashReportThatCannotReachTheServerStillLetsTheAppEnd() throws IOException {
		MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
		// The finally restarts the server, so later tests still have one.
		ApiServer.stop();
		try {
			// the missing reply makes no error, the report just returns
			new CrashReportThread(app, new IllegalStateException("band gone")).report();
		} finally {
			ApiServer.start();
		}
	}

	@Test
	public void aPickedPhotoIsUploadedAndShownAsTheAvatar() throws Exception {
		ApiClient.sendRegCode("13900000011");
		// The upload needs a registered user.
		UserSettings.uid = ApiClient.register("13900000011", "secret", "secret", ApiServer.lastCode("13900000011")).get("uid");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.user).performClick();
		main.findViewById(R.id.w_myinfo_layout).performClick();
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		info.avatarView.performClick();
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		// the gallery hands back a red photo
		Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		File file = new File(info.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The photo is delivered as a gallery result.
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// the photo the server now serves, red where the default is grey, fills the avatar
		waitFor(() -> {
			BitmapDrawable shown = (BitmapDrawable) info.avatarView.getDrawable();
			Bitmap b = shown == null ? null : shown.getBitmap();
			// Pure red has a green of 0, while grey has equal red, green and blue, so a green
			// under 16 marks the uploaded photo.
			return b != null && Color.green(b.getPixel(b.getWidth() / 2, b.getHeight() / 2)) < 16;
		});
	}
}
