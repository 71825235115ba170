package com.veltedor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.xinruizhi.yitu.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChartViewsTest {

	/**
	 * Exact specs fix the size, and the bitmap matches the measured size.
	 */
	static Canvas draw(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return canvas;
	}

	@Test
	public void ringsWithAZeroMaximumDrawWithoutAnArc() {
		Application app = RuntimeEnvironment.getApplication();
		SleepProgressView sleepRing = new SleepProgressView(app);
		// With max 0, progress over max has no value, so each ring must skip its arc.
		sleepRing.setMax(0);
		UvLevelView uvRing = new UvLevelView(app);
		uvRing.setMax(0);
		CircleProgressView sportRing = new CircleProgressView(app);
		sportRing.setMax(0);
		RoundProgressView roundRing = new RoundProgressView(app);
		roundRing.setMax(0);
		CircleProgress heartRing = new CircleProgress(app);
		heartRing.setMax(0);
		for (View ring : new View[] {sleepRing, uvRing, sportRing, roundRing, heartRing}) {
			// The legacy canvas shadow records draw calls, so the arcs can be counted.
			assertEquals(0, ((ShadowLegacyCanvas) shadowOf(draw(ring, 400, 400))).getArcPaintHistoryCount());
		}
	}

	@Test
	public void sleepChartsShowEveryNightGiven() {
		Application app = RuntimeEnvironment.getApplication();
		SleepChartView timeline = new SleepChartView(app, null);
		// Drawn once before new data, so that isDirty shows setSleep asked for a redraw.
		draw(timeline, 0, 0);
		timeline.setSleep(new int[] {0, 1, 1, 0});
		assertTrue(timeline.isDirty());

		SleepBarChart week = new SleepBarChart(app, null);
		week.setTimes(new String[] {"01", "02", "03"});
		week.setPercentData(new ArrayList<Integer>(Arrays.asList(0, 50, 90)));
		week.setSleepHour(new ArrayList<String>(Arrays.asList("0h", "4h", "7h")));
		// a night with no sleep has no bar, the two after it keep theirs
		assertEquals(2, ((ShadowLegacyCanvas) shadowOf(draw(week, 0, 0))).getCirclePaintHistoryCount());
	}

	@Test
	public void typingIntoAFieldAlreadyOverItsByteLimitKeepsItsTextAndDeletesStillWork() {
		ByteLimitEditText name = new ByteLimitEditText(RuntimeEnvironment.getApplication());
		name.setText("abcdefgh");
		// The limit is set after the text, so the field starts 8 bytes long against a limit of 4.
		name.setMaxByteLength(4);
		// The appended character is refused, and the text is not cut down to 4 bytes.
		name.append("x");
		assertEquals("abcdefgh", name.getText().toString());
		// Deleting is still allowed while the text is over the limit.
		name.getText().delete(7, 8);
		assertEquals("abcdefg", name.getText().toString());
	}

	@Test
	public void dialogsBuiltWithoutAMessageIdShowTheirText() {
		Activity screen = Robolectric.setupActivity(Activity.class);
		LoadingDialog loading = new LoadingDialog(screen);
		loading.setMessage("Downloading");
		loading.show();
		assertEquals("Downloading", ((TextView) loading.findViewById(R.id.progress_tv)).getText().toString());

		TimeoutProgressDialog progress = new TimeoutProgressDialog(screen);
		progress.show();
		// The message is set after show here, and before show above; both paths must reach the
		// view.
		progress.updateMessage("Saving");
		assertEquals("Saving", ((TextView) progress.findViewById(R.id.progress_tv)).getText().toString());
	}
}
