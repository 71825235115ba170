/*
 * Draws a UV gauge. It shows a track circle, a sun bitmap, the word from R.string.uv, the level
 * number with a level suffix, a short divider, and a weak, middle or strong word chosen from the
 * level. A white progress arc is inset inside the track. The level must parse as an integer, since
 * onDraw parses it on each pass. Every position is an offset from half the width, which serves as
 * both the x and the y centre.
 */
package com.veltedor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.xinruizhi.yitu.R;
import com.drasalia.ui.MainApplication;
import com.veltedor.util.AppUtils;

public class UvLevelView extends View {

	private int progress;
	private int max;
	private Paint paint;
	private int trackColor;
	private int progressColor;
	private float roundWidth;
	public static final int STYLE_FILL_AND_STROKE = 1;
	public static final int STYLE_STROKE = 0;
	private int style;
	private Context context;
	int radius;
	Bitmap sunBitmap;
	String level = "0";
	int centerX;
	int mode = 0;

	/**
	 * All set-up happens here, and the shorter constructors chain into this one. The track colour
	 * starts transparent, so only the progress arc is visible until setCricleColor changes it.
	 */
	public UvLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		paint = new Paint();

		trackColor = Color.TRANSPARENT;
		progressColor = 0xffffffff;
		roundWidth = AppUtils.dipToPx(context, 5);
		this.max = 100;

		radius = AppUtils.dipToPx(context, 50);

		paint.setColor(trackColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setTypeface(MainApplication.typeface);
		paint.setAntiAlias(true); // 抗锯齿

		sunBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.uvsun)).getBitmap();
	}

	public UvLevelView(Context context) {
		this(context, null);
		this.context = context;

	}

	public UvLevelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		centerX = getWidth() / 2;
		int r = (int) (centerX - roundWidth / 2);

		paint.setColor(trackColor);
		// The paint is in STROKE style and roundWidth wide here, left that way by the constructor
		// or by the arc step of the previous draw.
		canvas.drawCircle(centerX, centerX, r, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xffffffff);

		String strUV = getResources().getString(R.string.uv);
		paint.setTextSize(AppUtils.dipToPx(context, 16));
		float len = paint.measureText(strUV);
		canvas.drawText(strUV, centerX - len / 2, centerX + AppUtils.dipToPx(context, 90),
				paint);

		canvas.drawBitmap(
				sunBitmap,
				centerX - sunBitmap.getWidth() / 2,
				(centerX - AppUtils.dipToPx(getContext(), 95)),
				paint);

		paint.setTextSize(AppUtils.dipToPx(context, 50));
		paint.setColor(progressColor);
		float levelWidth = paint.measureText(level);
		canvas.drawText(level, centerX - levelWidth / 2, centerX
				+ AppUtils.dipToPx(context, 8), paint);

		paint.setColor(0xffffffff);
		paint.setTextSize(AppUtils.dipToPx(context, 14));
		// The suffix starts at the right edge of the centred number, on the same baseline.
		canvas.drawText(getResources().getString(R.string.level), centerX + levelWidth / 2,
				centerX + AppUtils.dipToPx(context, 8), paint);

		paint.setStrokeWidth(2);
		canvas.drawLine(centerX - AppUtils.dipToPx(context, 30),
				centerX + AppUtils.dipToPx(context, 15), centerX + AppUtils.dipToPx(context, 30),
				centerX + AppUtils.dipToPx(context, 15), paint);

		String txt = strUV;
		paint.setTextSize(AppUtils.dipToPx(context, 16));
		// A level below 3 reads as weak, exactly 3 as middle and above 3 as strong, so 5 shows the
		// strong string; a non-numeric level throws NumberFormatException here.
		if (Integer.parseInt(level) < 3) {
			txt = getResources().getString(R.string.weak);
		} else if (Integer.parseInt(level) == 3) {
			txt = getResources().getString(R.string.middle);
		} else if (Integer.parseInt(level) > 3) {
			txt = getResources().getString(R.string.strong);
		}
		float txtWidth = paint.measureText(txt);
		canvas.drawText(txt, centerX - txtWidth / 2,
				centerX + AppUtils.dipToPx(context, 35), paint);
		

		paint.setStrokeWidth(roundWidth);
		// Shrinks the arc's radius by AppUtils.dipToPx(context, 4) so it sits inside the track
		// circle.
		r = r - AppUtils.dipToPx(context, 4);
		RectF oval = new RectF(centerX - r, centerX - r, centerX + r,
				centerX + r);
		// style is never assigned, so it stays 0 and only the STROKE case exists; the track colour
		// set first is replaced by the progress colour before drawing.
		switch (style) {
		case STYLE_STROKE: {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(trackColor);

			paint.setColor(progressColor);

			// Progress above max, or a max of 0, draws no arc at all. Otherwise the sweep uses
			// integer math, so 50 of 100 gives 180 degrees.
			if (progress <= max && max != 0) {
				canvas.drawArc(oval, 270, 360 * progress / max, false, paint);
			}

			break;
		}

		}

	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * Negative values throw; 0 is accepted and makes onDraw skip the arc.
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * postInvalidate lets progress be set from any thread; the level and colour setters do not
	 * redraw.
	 */
	public synchronized void setProgress(int progress) {

		this.progress = progress;
		postInvalidate();

	}

	public int getCricleColor() {
		return trackColor;
	}

	public void setCricleColor(int trackColor) {
		this.trackColor = trackColor;
	}

	public int getCricleProgressColor() {
		return progressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.progressColor = cricleProgressColor;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setLevel(String level) {

		this.level = level;
	}
}
