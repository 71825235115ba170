package com.veltedor.util;

import static org.junit.Assert.assertEquals;

import com.veltedor.data.SportInfo;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ApiClientTest {

	@BeforeClass
	public static void startServer() throws IOException {
		ApiServer.start();
	}

	static String register(String phone) {
		ApiClient.sendRegCode(phone);
		return ApiClient.register(phone, "secret", "secret", ApiServer.lastCode(phone)).get("uid");
	}

	@Test
	public void loginNeedsTheRightPassword() {
		String uid = register("13800000001");
		HashMap<String, String> wrong = ApiClient.login("13800000001", "guess");
		// Status "0" marks a failed login.
		assertEquals("0", wrong.get("status"));
		assertEquals("wrong phone number or password", wrong.get("msg"));
		assertEquals(uid, ApiClient.login("13800000001", "secret").get("uid"));
	}

	@Test
	public void stepsMonitorShowsTheDaysLatestUploadInTheNewestBucket() {
		String uid = register("13800000002");
		long now = System.currentTimeMillis() / 1000;
		ApiClient.uploadSteps(uid, "{\"t\":\"" + now + "\",\"s\":\"1200\",\"d\":\"800\",\"c\":\"30\"}");
		// Both uploads carry the same time, so the later one replaces the earlier.
		ApiClient.uploadSteps(uid, "{\"t\":\"" + now + "\",\"s\":\"5234\",\"d\":\"3600\",\"c\":\"120\"}");
		// The day history's first load anchors at tomorrow 00:00.
		long tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
		List<SportInfo> days = ApiClient.getStepsMonitor(uid, "stepsDay", tomorrow + "", "");
		// Seven day buckets back from the anchor, with the newest first.
		assertEquals(7, days.size());
		assertEquals("5234", days.get(0).getSteps());
	}
}
