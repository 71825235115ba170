package com.veltedor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round seek bar for the step target. Progress p stands for 1000 + 100 * p steps; the arc runs
 * clockwise from the top and the finger's angle around the centre sets the progress.
 */
public class CircularSeekBar extends View {

	public interface SeekBarListener {
		void onProgressChanged(CircularSeekBar circularSeekBar, int progress);
	}

	/** 190 is 20000 steps. */
	private static final int MAX = 190;

	private final float density = getResources().getDisplayMetrics().density;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private SeekBarListener listener;
	private int progress;

	public CircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(8 * density);
		paint.setTextSize(28 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setSeekBarChangeListener(SeekBarListener listener) {
		this.listener = listener;
	}

	public void setProgress(int progress) {
		// The value is not clamped, so callers keep it between 0 and 190. The listener fires on
		// every call, both from touches and from code.
		this.progress = progress;
		if (listener != null) {
			listener.onProgressChanged(this, progress);
		}
		invalidate();
	}

	public String getStep() {
		// Progress 0 gives 1000 steps and 190 gives 20000.
		return String.valueOf(1000 + 100 * progress);
	}

	/**
	 * The calorie target: one kcal per 20 steps, as in the default 1000 steps and 50 kcal.
	 */
	public String getCalories() {
		// This uses integer division: progress 1 gives 1100 / 20 = 55.
		return String.valueOf((1000 + 100 * progress) / 20);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// The ring is inset 12dp from the smaller half-side.
		float radius = Math.min(cx, cy) - 12 * density;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// Progress 95 sweeps 180 degrees, half the ring.
		float sweep = 360f * progress / MAX;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFFDDDDDD);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(0xFF2E7D32);
		canvas.drawArc(oval, -90, sweep, false, paint);
		// The thumb at the arc's end, and the step count in the centre.
		paint.setStyle(Paint.Style.FILL);
		// Canvas angles start at three o'clock, so 90 is taken off to start at the top.
		double angle = Math.toRadians(sweep - 90);
		canvas.drawCircle(cx + radius * (float) Math.cos(angle), cy + radius * (float) Math.sin(angle),
				10 * density, paint);
		// Half the ascent plus descent is subtracted to center the text vertically on cy.
		canvas.drawText(getStep(), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// This keeps a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// Degrees clockwise from the top, 0 to 360.
		double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f,
				getHeight() / 2f - event.getY()));
		// The +360 and %360 turn atan2's -180 to 180 into 0 to 360. A touch on the left gives 270
		// degrees, then 142.5, which rounds to 143. Every action, lifting the finger included,
		// sets the progress.
		setProgress((int) Math.round((degrees + 360) % 360 * MAX / 360));
		return true;
	}
}
