package com.veltedor.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.drasalia.ui.MainApplication;
import com.veltedor.lib.bluetooth.DataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BtLinkerUtilsTest {

	/**
	 * Records every callback in order so that tests can check what reached a listener.
	 */
	static class Screen implements DataListener {
		final List<Map<String, String>> results = new ArrayList<Map<String, String>>();
		final List<Integer> states = new ArrayList<Integer>();

		public void onDataReceived(Map<String, String> data) {
			results.add(data);
		}

		public void onStateChanged(int state) {
			states.add(state);
		}

		public void onDeviceFound(BluetoothDevice device, int rssi) {
		}

		public void onProgressUpdate(int total, int current) {
		}
	}

	BandStandIn band;
	/**
	 * The same instance the app uses, so the state it holds carries over between tests.
	 */
	BtLinkerUtils link = MainApplication.serviceManager;
	Screen screen = new Screen();

	@Before
	public void linkToBand() {
		band = BandStandIn.start("C0:FF:EE:00:00:01");
		link.setDataListener(screen);
		link.connectDevice(band.address);
		shadowOf(Looper.getMainLooper()).idle();
		// The first state reported after connecting is 1.
		assertEquals(1, (int) screen.states.get(0));
		assertTrue(link.isConnected());
	}

	@Test
	public void sportSyncReachesTheMainListenerWithTheBandsNumbers() {
		link.requestSportData(0);
		shadowOf(Looper.getMainLooper()).idle();
		Map<String, String> sport = screen.results.get(0);
		assertEquals("getSportData", sport.get("head"));
		assertEquals(String.valueOf(band.steps), sport.get("steps"));
		// Same rules as the server: 7/10 of the steps for distance and 1/25 for calories.
		assertEquals(String.valueOf(band.steps * 7 / 10), sport.get("distance"));
		assertEquals(String.valueOf(band.steps / 25), sport.get("calories"));
	}

	@Test
	public void anAlarmSetIsReadBack() {
		Screen clock = new Screen();
		link.addListener(clock);
		// The week mask 0x41 reads back as 65.
		link.setAlarm(1, 1, 0x41, 7, 30);
		link.requestAlarms();
		shadowOf(Looper.getMainLooper()).idle();
		// Replies come in request order: setAlarm, then getAlarm.
		assertEquals("setAlarm", clock.results.get(0).get("head"));
		Map<String, String> alarms = clock.results.get(1);
		assertEquals("getAlarm", alarms.get("head"));
		assertEquals("1 7 30 65", alarms.get("twoAlarmSwitch") + " " + alarms.get("twoAlarmHour") + " "
				+ alarms.get("twoAlarmMinutes") + " " + alarms.get("twoAlarmWeek"));
	}

	@Test
	public void splitPacketsAreJoinedAndOnesWithAWrongLengthDropped() {
		// Byte 3 holds the length, so one less and one more give two packets the linker must drop.
		byte[] tooShort = BandStandIn.packet(0xC7, 0x0B, new int[24]);
		byte[] tooLong = tooShort.clone();
		tooShort[3]--;
		tooLong[3]++;
		band.notifyApp(tooShort);
		band.notifyApp(tooLong);
		link.requestSleepData(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Only the requested sleep reply gets through; the two bad packets leave nothing.
		assertEquals(1, screen.results.size());
		String[] slots = screen.results.get(0).get("sleepData").split(" ");
		// 96 slots are the day's 24 hours in quarters.
		assertEquals(96, slots.length);
		assertEquals("1 0 0 0", slots[0] + " " + slots[1] + " " + slots[2] + " " + slots[3]);
	}
}
