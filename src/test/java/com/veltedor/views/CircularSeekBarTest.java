package com.veltedor.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CircularSeekBarTest {

	@Test
	public void dragAroundTheCircleSetsTheStepAndCalorieTarget() {
		Application app = RuntimeEnvironment.getApplication();
		CircularSeekBar seekBar = new CircularSeekBar(app, null);
		new FrameLayout(app).addView(seekBar);
		final int[] reported = {-1};
		seekBar.setSeekBarChangeListener(new CircularSeekBar.SeekBarListener() {
			@Override
			public void onProgressChanged(CircularSeekBar bar, int progress) {
				reported[0] = progress;
			}
		});
		// A 400×400 box centres the circle at (200, 200), so (200, 390) is its bottom.
		seekBar.layout(0, 0, 400, 400);

		// 8000 steps is progress 70, as the target screen maps it.
		seekBar.setProgress(70);
		assertEquals(70, reported[0]);
		// Steps are 1000 + 100 × progress and calories steps / 20: 70 gives 8000 and 400, and 95
		// gives 10500 and 525.
		assertEquals("8000", seekBar.getStep());
		assertEquals("400", seekBar.getCalories());

		// A touch at the bottom of the circle is half way round: progress 95 of 190.
		seekBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 390, 0));
		assertEquals(95, reported[0]);
		assertEquals("10500", seekBar.getStep());
		assertEquals("525", seekBar.getCalories());
	}
}
