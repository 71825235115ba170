package com.drasalia.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltedor.sync.BandStandIn;
import com.veltedor.util.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, with the web service and band stand-ins running:
 * launches LogoActivity, lets the splash end, and for each screen the app then shows prints its
 * visible text and writes target/screens/N-Screen.png. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

	@Test
	public void start() throws Exception {
		ApiServer.start();
		// The band runs before the first screen starts.
		BandStandIn.start("C0:FF:EE:00:00:01");
		Activity screen = Robolectric.setupActivity(LogoActivity.class);
		for (int n = 1; screen != null; n++) {
			show(screen, n);
			// Four seconds of looper time let splash timers and delayed starts fire without real
			// waiting.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			Intent next = shadowOf(screen).getNextStartedActivity();
			// The next screen is built from the started intent, so its extras reach it. The loop
			// ends when a screen starts none.
			screen = next == null ? null
					: Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
							.setup().get();
		}
		ApiServer.stop();
	}

	static void show(Activity screen, int n) throws Exception {
		// Runs posted layout and text updates before the capture.
		shadowOf(Looper.getMainLooper()).idle();
		View root = screen.getWindow().getDecorView();
		System.out.println("== " + screen.getClass().getSimpleName());
		print(root);
		// The decor view's size comes from the w360dp-h640dp qualifiers.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File file = new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png");
		// Creates target/screens on the first run.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void print(View view) {
		// A hidden view is skipped with all of its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Empty text prints the hint instead. A view with neither prints nothing.
			if (text.getText().length() > 0 || text.getHint() != null)
				System.out.println(text.getText().length() > 0 ? text.getText() : text.getHint());
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
