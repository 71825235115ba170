package com.drasalia.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.veltedor.config.UserSettings;
import com.veltedor.sync.BandStandIn;
import com.veltedor.util.ApiServer;
import com.xinruizhi.yitu.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BandScreensTest {

	BandStandIn band;

	@Before
	public void linkToBand() {
		// Every test starts with a band at this address already linked, so screens open against a
		// live link.
		band = BandStandIn.start("C0:FF:EE:00:00:01");
		UserSettings.macAddress = band.address;
		MainApplication.serviceManager.connectDevice(band.address);
		run(0);
	}

	/**
	 * Advances the main looper's clock by millis and runs every task due by then; run(0) runs only
	 * what is already due.
	 */
	static void run(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void cardPackShowsTheBandsBalanceAndRecords() {
		// A first card pack is opened and closed so the checks below run against a second opening
		// of the screen.
		ActivityController<MyCardPack> closed = Robolectric.buildActivity(MyCardPack.class).setup();
		run(200);
		// back, and the system destroys the finished screen
		closed.get().backButton.performClick();
		closed.pause().stop().destroy();
		MyCardPack pack = Robolectric.setupActivity(MyCardPack.class);
		run(200);
		assertEquals("¥85.5", pack.moneyView.getText().toString());
		assertEquals(2, pack.adapter.getCount());
		View row = pack.adapter.getView(1, null, pack.listView);
		assertEquals("Payment", ((TextView) row.findViewById(R.id.chongzhi)).getText().toString());
		assertEquals("¥2.5", ((TextView) row.findViewById(R.id.chongzhimoney)).getText().toString());
		assertEquals("2024-01-01 00:00:00", ((TextView) row.findViewById(R.id.date)).getText().toString());
		assertFalse(pack.loadingDialog.isShowing());
	}

	@Test
	public void aToggledSwitchReachesTheBandAndIsReadBack() {
		MessageActivity screen = Robolectric.setupActivity(MessageActivity.class);
		run(0);
		// the accessibility service is off, so its settings are offered
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(screen.phoneSwitch.isChecked() && UserSettings.messageSwitch);
		assertFalse(screen.disconnectSwitch.isChecked());
		screen.disconnectSwitch.performClick();
		run(0);
		// Index 3 of the band's switches follows the disconnect switch.
		assertEquals(1, band.switches[3]);
		assertTrue(screen.disconnectSwitch.isChecked() && UserSettings.disconnectSwitch);
	}

	@Test
	public void firmwareOfferedFromTheMenuReachesTheBandAndEndsInTheSuccessDialog() throws Exception {
		ApiServer.start();
		byte[] image = new byte[1000];
		// The first three bytes 0, 2, 4 match the version offered below, which the band reports
		// back once flashed; the last byte is non-zero so a cut or zeroed tail fails the array
		// check.
		image[1] = 2;
		image[2] = 4;
		image[999] = 9;
		// nothing newer than the band's 1.2.3 yet
		ApiServer.offerFirmware("1.2.3", image);
		// the window gains focus as Android gives it, which syncs the band and reads its version
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
		AccountScreensTest.waitFor(() -> main.homeKeyPressed == 2);
		main.findViewById(R.id.device).performClick();
		View check = main.findViewById(R.id.w_device_layout);
		check.performClick();
		AccountScreensTest.waitFor(() -> main.getString(R.string.nottoupdate).equals(ShadowToast.getTextOfLatestToast()));
		// A second offer, after the refusal toast, brings up the update dialog.
		ApiServer.offerFirmware("0.2.4", image);
		check.performClick();
		AccountScreensTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AccountScreensTest.waitFor(() -> main.getString(R.string.downfilesuc).equals(ShadowToast.getTextOfLatestToast()));
		// the band goes into firmware-update mode and shows up one address up, which opens the update screen
		run(7000);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(NodicFwUpdateActivity.class.getName(), next.getComponent().getClassName());
		NodicFwUpdateActivity screen = Robolectric.buildActivity(NodicFwUpdateActivity.class, next).setup().get();
		screen.startButton.performClick();
		run(1500);
		assertEquals(screen.getString(R.string.upsucc),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Progress is checked as a percentage of the maximum, so it does not depend on the bar's
		// scale.
		assertEquals(100, screen.progressBar.getProgress() * 100 / screen.progressBar.getMax());
		assertArrayEquals(image, band.firmware.toByteArray());
		// the band came back at its own address running the new version, and the link found it
		assertEquals("C0:FF:EE:00:00:01 0 2 4", band.address + " " + band.version[0] + " " + band.version[1] + " " + band.version[2]);
		assertTrue(MainApplication.serviceManager.isConnected());
	}
}
