package com.drasalia.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veltedor.config.UserSettings;
import com.veltedor.sync.BandStandIn;
import com.veltedor.util.ApiServer;
import com.xinruizhi.yitu.R;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

	@BeforeClass
	public static void startServer() throws IOException {
		ApiServer.start();
	}

	static void run(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Builds the screen from the intent the from screen last started, so the extras it was given
	 * are kept.
	 */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** A band the app has bound and is linked to. */
	static BandStandIn bound() {
		BandStandIn band = BandStandIn.start("C0:FF:EE:00:00:01");
		UserSettings.macAddress = band.address;
		MainApplication.serviceManager.connect(band.address);
		run(0);
		return band;
	}

	/** Opens the search screen and taps the band it lists at the address. */
	static SearchBluetooth tap(String address) {
		// One second of looper time lets the scan fill the list; if no row has the address,
		// nothing is tapped.
		SearchBluetooth search = Robolectric.setupActivity(SearchBluetooth.class);
		run(1000);
		for (int i = 0; i < search.devices.size(); i++)
			if (search.devices.get(i).getDevice().getAddress().equals(address))
				shadowOf(search.deviceList).performItemClick(i);
		return search;
	}

	/**
	 * Joins the row's time, day list and on-switch, for example "07:05 Sun,Sat, true".
	 */
	static String row(ClockActivity clock, int position) {
		View row = clock.listView.getChildAt(position);
		return ((TextView) row.findViewById(R.id.time)).getText() + " " + ((TextView) row.findViewById(R.id.detail)).getText()
				+ " " + ((CheckBox) row.findViewById(R.id.cb)).isChecked();
	}

	@Test
	public void aBandFoundFromTheDeviceMenuIsBoundSyncedAndShownOnTheMainScreen() throws InterruptedException {
		BandStandIn band = BandStandIn.start("C0:FF:EE:00:00:07");
		UserSettings.uid = MainScreenTest.register("13700000006");
		UserSettings.phoneSwitch = true;
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.myDeviceButton.performClick();
		main.addDeviceLayout.performClick();
		SearchBluetooth search = next(main, SearchBluetooth.class);
		run(1000);
		assertEquals(1, search.deviceList.getCount());
		shadowOf(search.deviceList).performItemClick(0);
		AccountScreensTest.waitFor(search::isFinishing);
		run(0);
		Calendar now = Calendar.getInstance();
		// The band gets the year minus 2000 and the month plus one, since Calendar months start at
		// 0.
		assertArrayEquals(new int[] { now.get(Calendar.YEAR) - 2000, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH) },
				new int[] { band.clock[0], band.clock[1], band.clock[2] });
		// loadSettings' profile: 170 cm, 65 kg, a man born in 1980
		assertArrayEquals(new int[] { 170, 65, 1, now.get(Calendar.YEAR) - 1980 }, band.person);
		// Only the first switch is on, following the phone switch set above.
		assertArrayEquals(new int[] { 1, 0, 0, 0 }, band.switches);
		assertEquals(band.address, main.getSharedPreferences("BTLinker", 0).getString("macAddress", null));
		assertEquals(band.address, main.getSharedPreferences("Address", 0).getString("address", null));
		// The server learns the band only after the bind, so this polls instead of asserting once.
		AccountScreensTest.waitFor(() -> band.address.equals(ApiServer.user(UserSettings.uid).get("bandid")));
		MainActivity back = next(search, MainActivity.class);
		// Returning from the search after a bind shows the bound state.
		assertEquals(back.getString(R.string.devicehavebind), back.bindStateText.getText().toString());
	}

	@Test
	public void aBindTheBandRefusesDropsTheLinkAndKeepsNoBand() throws InterruptedException {
		BandStandIn band = BandStandIn.start("C0:FF:EE:00:00:07");
		band.acceptsBinding = false;
		SearchBluetooth search = tap(band.address);
		AccountScreensTest.waitFor(search::isFinishing);
		assertEquals(search.getString(R.string.confireconnectfial), ShadowToast.getTextOfLatestToast());
		assertFalse(MainApplication.serviceManager.isConnected());
		// A refused bind resets both stored addresses: the default one and an empty string.
		assertEquals(UserSettings.defaultMacAddress, search.getSharedPreferences("BTLinker", 0).getString("macAddress", null));
		assertEquals("", search.getSharedPreferences("Address", 0).getString("address", null));
	}

	@Test
	public void aBindTheBandNeverAnswersGivesUpAfterTwentySeconds() throws InterruptedException {
		BandStandIn band = BandStandIn.start("C0:FF:EE:00:00:07");
		// listed, but it never takes the link
		shadowOf(band.device).setGattConnectionInterceptor(null);
		SearchBluetooth search = tap(band.address);
		AccountScreensTest.waitFor(search.loadingDialog::isShowing);
		// At 19 seconds the bind is still waiting; the next second crosses the twenty-second
		// limit.
		run(19000);
		assertTrue(search.loadingDialog.isShowing());
		run(1000);
		assertFalse(search.loadingDialog.isShowing());
		assertEquals(search.getString(R.string.bindfail), ShadowToast.getTextOfLatestToast());
		// A failed bind leaves the default address in place.
		assertEquals(UserSettings.defaultMacAddress, UserSettings.macAddress);
	}

	@Test
	public void aSearchLeftWithoutATapLeavesTheNextBindAlone() throws InterruptedException {
		BandStandIn band = BandStandIn.start("C0:FF:EE:00:00:07");
		// A search opened and left by back, then destroyed through its lifecycle, must not stop
		// the later search from binding.
		ActivityController<SearchBluetooth> left = Robolectric.buildActivity(SearchBluetooth.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		SearchBluetooth search = tap(band.address);
		AccountScreensTest.waitFor(search::isFinishing);
		run(0);
		assertEquals(band.address, UserSettings.macAddress);
	}

	@Test
	public void unbindingFromTheDeviceMenuDropsTheLinkAndForgetsTheBand() {
		bound();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.myDeviceButton.performClick();
		main.bindingButton.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0);
		assertFalse(MainApplication.serviceManager.isConnected());
		assertEquals(main.getString(R.string.pleasebinddevice), main.bindStateText.getText().toString());
		assertEquals(UserSettings.defaultMacAddress, main.getSharedPreferences("BTLinker", 0).getString("macAddress", null));
		assertEquals("", main.getSharedPreferences("Address", 0).getString("address", null));
	}

	@Test
	public void theDeviceScreenFollowsTheLinkAndOffersToAddABand() {
		bound();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.myDeviceLayout.performClick();
		DeviceManager screen = next(main, DeviceManager.class);
		assertEquals(screen.getString(R.string.devicehavebind), screen.watchState.getText().toString());
		// the link closes, the band stays bound
		MainApplication.serviceManager.prepareForUpdate();
		run(0);
		assertEquals(screen.getString(R.string.devicehaveunbind), screen.watchState.getText().toString());
		// With the default address no band counts as bound, so the band row is hidden.
		UserSettings.macAddress = UserSettings.defaultMacAddress;
		screen = Robolectric.setupActivity(DeviceManager.class);
		assertEquals(View.GONE, screen.watchLayout.getVisibility());
		screen.addLayout.performClick();
		Intent search = shadowOf(screen).getNextStartedActivity();
		assertEquals(SearchBluetooth.class.getName(), search.getComponent().getClassName());
	}

	@Test
	public void theAlarmScreenReadsTheBandsAlarmsAndASwitchTurnsOneOn() {
		BandStandIn band = bound();
		// week masks run Sunday first: 1000001 is Sunday and Saturday, 0111110 Monday to Friday
		band.alarms[0] = new int[] { 1, 7, 5, 0x41 };
		band.alarms[1] = new int[] { 0, 22, 30, 0x3E };
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.clockLayout.performClick();
		ClockActivity clock = next(main, ClockActivity.class);
		run(0);
		assertEquals("07:05 Sun,Sat, true", row(clock, 0));
		assertEquals("22:30 Mon,Tue,Wed,Thu,Fri, false", row(clock, 1));
		// An empty slot shows 00:00 with no days, hence the double space, and is off.
		assertEquals("00:00  false", row(clock, 2));
		// Tapping the checkbox turns the alarm on and keeps its time and days.
		clock.listView.getChildAt(1).findViewById(R.id.cb).performClick();
		run(0);
		assertArrayEquals(new int[] { 1, 22, 30, 0x3E }, band.alarms[1]);
	}

	@Test
	public void anAlarmEditedOnTheDetailScreenIsSavedToTheBandAndReadBack() {
		BandStandIn band = bound();
		band.alarms[2] = new int[] { 0, 22, 30, 0x3E };
		ClockActivity clock = Robolectric.setupActivity(ClockActivity.class);
		run(0);
		clock.listView.getChildAt(2).findViewById(R.id.layout).performClick();
		ClockDetailActivity detail = next(clock, ClockDetailActivity.class);
		// The hour wheel's item index is the hour itself, so 22 shows the stored alarm.
		assertEquals(22, detail.hourWheel.getCurrentItem());
		detail.hourWheel.setCurrentItem(6);
		detail.minuteWheel.setCurrentItem(45);
		detail.repeatDetailText.performClick();
		// The popup ticks days from the stored mask, 0x3E being Monday to Friday.
		assertTrue(detail.mondayCheck.isChecked() && detail.fridayCheck.isChecked());
		assertFalse(detail.sundayCheck.isChecked() || detail.saturdayCheck.isChecked());
		detail.mondayCheck.setChecked(false);
		detail.sundayCheck.setChecked(true);
		detail.weekPopup.dismiss();
		// opened again, the popup keeps the days as they were left
		detail.repeatDetailText.performClick();
		assertFalse(detail.mondayCheck.isChecked());
		detail.weekPopup.dismiss();
		// Saving writes the alarm turned on, even though it was off when opened.
		detail.findViewById(R.id.add).performClick();
		run(0);
		assertTrue(detail.isFinishing());
		// 1011110: Sunday and Tuesday to Friday
		assertArrayEquals(new int[] { 1, 6, 45, 0x5E }, band.alarms[2]);
		// A new alarm screen reads the alarm back from the band.
		clock = Robolectric.setupActivity(ClockActivity.class);
		run(0);
		assertEquals("06:45 Sun,Tue,Wed,Thu,Fri, true", row(clock, 2));
	}
}
