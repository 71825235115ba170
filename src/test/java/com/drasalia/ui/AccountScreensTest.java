package com.drasalia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;
import com.veltedor.util.ApiServer;
import com.xinruizhi.yitu.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	/**
	 * One server serves every test in the class.
	 */
	@BeforeClass
	public static void startServer() throws IOException {
		ApiServer.start();
	}

	/** Runs the main looper until done holds; the screens' work runs on their own threads. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of 10ms, about 10 seconds, before the final assert fails.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Runs work posted to the main thread, such as results handed back by the screens'
			// threads.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Screens with a one-second timer, destroyed after each test as the system destroys finished screens. */
	final List<ActivityController<?>> timed = new ArrayList<ActivityController<?>>();

	@After
	public void destroyTimedScreens() {
		for (ActivityController<?> screen : timed)
			screen.destroy();
	}

	<T extends Activity> T timed(Class<T> screen) {
		// setup runs the screen through create, start and resume.
		ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		timed.add(controller);
		return controller.get();
	}

	static String started(Activity activity) throws InterruptedException {
		// The next started activity is read only once the screen is finishing, so its start has
		// happened.
		waitFor(activity::isFinishing);
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Taps with the server down: the loading dialog gives way to the network error at once. */
	static void tapOffline(View button, Dialog loading) throws InterruptedException, IOException {
		String error = button.getContext().getString(R.string.nettimeout);
		// The finally restarts the server even when the wait fails, so later tests still have one.
		ApiServer.stop();
		try {
			button.performClick();
			waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()) && !loading.isShowing());
		} finally {
			ApiServer.start();
		}
	}

	@Test
	public void registeringThenSavingTheProfileOpensTheMainScreen() throws InterruptedException {
		RegisterActivity register = timed(RegisterActivity.class);
		// Each test uses an account name no other test uses.
		register.emailInput.setText("13900000001");
		register.sendButton.performClick();
		waitFor(() -> register.codeSent);
		register.codeInput.setText(ApiServer.lastCode("13900000001"));
		register.passwordInput.setText("secret");
		register.confirmPasswordInput.setText("secret");
		register.findViewById(R.id.next).performClick();
		assertEquals(RegisterInfoActivity.class.getName(), started(register));

		// Built fresh rather than from the started intent.
		RegisterInfoActivity info = Robolectric.setupActivity(RegisterInfoActivity.class);
		info.findViewById(R.id.weight_layout).performClick();
		// The assertion below expects this index to save a weight of 72.
		info.oneWheel.setCurrentItem(52);
		info.popupWindow.getContentView().findViewById(R.id.one_confirm).performClick();
		// A new month puts the day wheel back on the 1st.
		info.findViewById(R.id.birthday_layout).performClick();
		// The day is set before the month, so the saved day is 01 and not the one picked here.
		info.dayWheel.setCurrentItem(14);
		info.monthWheel.setCurrentItem(1);
		info.popupWindow.getContentView().findViewById(R.id.three_confirm).performClick();
		// Women is saved as 2, as asserted below.
		info.sexGroup.check(R.id.women);
		info.findViewById(R.id.confirm).performClick();
		assertEquals(MainActivity.class.getName(), started(info));
		// Reads the profile back from the server, so what was sent is checked, not just local
		// state.
		HashMap<String, String> profile = ApiClient.getUserInfo(UserSettings.uid);
		assertEquals("72 1980-02-01 2", profile.get("weight") + " " + profile.get("birthday") + " " + profile.get("sex"));
	}

	@Test
	public void registeringWhileTheServerIsDownShowsTheNetworkErrorAtEachStep() throws Exception {
		RegisterActivity register = timed(RegisterActivity.class);
		register.emailInput.setText("13900000005");
		tapOffline(register.sendButton, register.loadingDialog);
		// After a failed send the button is clickable again, so the user can retry.
		assertTrue(register.sendButton.isClickable());
		register.sendButton.performClick();
		waitFor(() -> register.codeSent);
		register.codeInput.setText(ApiServer.lastCode("13900000005"));
		register.passwordInput.setText("secret");
		register.confirmPasswordInput.setText("secret");
		tapOffline(register.nextButton, register.loadingDialog);
	}

	@Test
	public void theProfileScreenSavesWhatUserSettingsHolds() throws InterruptedException {
		// The account is made through the API, not through the screens.
		ApiClient.sendRegCode("13900000004");
		UserSettings.uid = ApiClient.register("13900000004", "secret", "secret", ApiServer.lastCode("13900000004")).get("uid");
		// The screen saves these values unchanged, as asserted below.
		UserSettings.height = "181";
		UserSettings.sex = "women";
		UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
		info.findViewById(R.id.confirm).performClick();
		waitFor(info::isFinishing);
		HashMap<String, String> profile = ApiClient.getUserInfo(UserSettings.uid);
		assertEquals("181 2", profile.get("height") + " " + profile.get("sex"));
	}

	FindPwdActivity reset(String phone, String code) throws InterruptedException {
		FindPwdActivity reset = timed(FindPwdActivity.class);
		reset.emailEdit.setText(phone);
		fillReset(reset, phone, code);
		reset.nextButton.performClick();
		return reset;
	}

	/** Sends the code, waits for it and types it with the new password. */
	static void fillReset(FindPwdActivity reset, String phone, String code) throws InterruptedException {
		reset.sendButton.performClick();
		waitFor(() -> reset.codeSent);
		// With null the server's latest code is typed. Any other value is typed as given.
		reset.codeEdit.setText(code == null ? ApiServer.lastCode(phone) : code);
		reset.pwdEdit.setText("changed");
		reset.confirmPwdEdit.setText("changed");
	}

	@Test
	public void aResetWithTheTextedCodeLetsTheNewPasswordLogIn() throws InterruptedException {
		ApiClient.sendRegCode("13900000002");
		ApiClient.register("13900000002", "secret", "secret", ApiServer.lastCode("13900000002"));
		// The method reference evaluates reset(...) once, so the steps run once and only
		// isFinishing is polled.
		waitFor(reset("13900000002", null)::isFinishing);

		LogingActivity login = Robolectric.setupActivity(LogingActivity.class);
		login.nameEdit.setText("13900000002");
		login.pwdEdit.setText("changed");
		login.loginButton.performClick();
		assertEquals(MainActivity.class.getName(), started(login));
	}

	@Test
	public void aResetWhileTheServerIsDownShowsTheNetworkErrorAtEachStep() throws Exception {
		FindPwdActivity reset = timed(FindPwdActivity.class);
		reset.emailEdit.setText("13900000006");
		tapOffline(reset.sendButton, reset.loadingDialog);
		assertTrue(reset.sendButton.isClickable());
		// the server forgets its users when it stops, so the account is made once it is back
		ApiClient.sendRegCode("13900000006");
		ApiClient.register("13900000006", "secret", "secret", ApiServer.lastCode("13900000006"));
		// fillReset keeps the same screen whose send button already failed once.
		fillReset(reset, "13900000006", null);
		tapOffline(reset.nextButton, reset.loadingDialog);
	}

	@Test
	public void aLoginWhileTheServerIsDownShowsTheNetworkError() throws Exception {
		LogingActivity login = Robolectric.setupActivity(LogingActivity.class);
		login.nameEdit.setText("13900000007");
		login.pwdEdit.setText("secret");
		// No account is needed, because the request never reaches a server.
		tapOffline(login.loginButton, login.loadingDialog);
	}

	@Test
	public void aResetWithAWrongCodeShowsTheServersMessage() throws InterruptedException {
		ApiClient.sendRegCode("13900000003");
		ApiClient.register("13900000003", "secret", "secret", ApiServer.lastCode("13900000003"));
		reset("13900000003", "wrong");
		// The toast text is the server's reply.
		waitFor(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
	}
}
