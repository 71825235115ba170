/*
 * Draws a dial of 120 tick bitmaps, one every 3 degrees around the view centre. Ticks up to the
 * current angle use the white bitmap and the rest use the grey one. A runner bitmap and four
 * centred text lines follow: a step label, the step count, a calorie label and the calorie value
 * with its unit. setCurrentRadian turns a fraction of a turn into radians and redraws, and both
 * onDraw and state restore derive currentTime from that angle. onMeasure supplies the centre and
 * ringCenterY that onDraw needs, and the angle is kept across instance state saves in a Bundle.
 */
package com.veltedor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.xinruizhi.yitu.R;
import com.drasalia.ui.MainApplication;
import com.veltedor.util.AppUtils;

/**
 * Circular view showing the current step count and calories, surrounded by a
 * ring of tick marks that are highlighted up to the current radian.
 */
public class SportCircleView extends View {
	@SuppressWarnings("unused")
	private static final String TAG = "CircleTimerView";

	/**
	 * Bundle keys for the parent's saved state and for the angle.
	 */
	private static final String KEY_SUPER_STATE = "instance_status";
	private static final String KEY_STATUS_RADIAN = "status_radian";

	// UI components
	private Paint ringPaint;
	private Paint tickPaint;
	private Paint dotPaint;
	private Paint smallLabelPaint;
	private Paint bigNumberPaint;
	private Paint unitPaint;
	private Paint hiddenPaint;
	// Dimensions
	
	private static final float TICK_OFFSET_DP = 5;
	private static final float TEXT_SIZE_SMALL_DP = 10;

	/*
	 * Values we'll use to calculate our circle drawing
	 */
	private float radian = 0f;
	private float centerX;
	private float centerY;
	
	/*
	 * UI components
	 */
	private Paint stepTextPaint;
	private static final float DOT_SIZE_DP = 14;
	
	/*
	 * Sizing variables, calculated based on the device's screen density and the
	 * size of the view.
	 */
	private float tickOffset, smallTextSize, dotSize, strokeWidth;

	private static final float STROKE_WIDTH_DP = 1.5f;
	private static final float RING_RADIUS_DP = 15;
	private static final float THIN_STROKE_DP = 1;
	private static final float SHADOW_RADIUS_DP = 2;
	private static final float SHADOW_DX = 0;
	private static final float SHADOW_DY = 0;
	private float ringCenterY, ringRadius, thinStroke, shadowRadius, shadowDx,
			shadowDy;

	/*
	 * Colors
	 */
	private int trackColor, labelColor, translucentColor, dotColor, ringColor,
			dotShadowColor, bigTextColor, unitTextColor;

	private static final int DEFAULT_SHADOW_COLOR = 0x99000000;
	private static final int COLOR_GREY_TRACK = 0xffE9E2D9;
	private static final int COLOR_WHITE = 0xffffffff;
	private static final int COLOR_TRANSLUCENT_BROWN = 0x99866A60;
	private static final int COLOR_GREY = 0xff909090;
	private static final int COLOR_LIGHT_RED = 0xffFA7777;
	private static final int COLOR_TRANSLUCENT_LIGHT_RED = 0x80FA7777;

	private int currentTime;

	private static final float TEXT_SIZE_LARGE_DP = 50;
	private static final float TEXT_SIZE_LABEL_DP = 14;
	private float bigTextSize, unitTextSize;

	float halfWidth;

	
	Bitmap greyLineBitmap;
	Bitmap whiteLineBitmap;
	Bitmap runnerBitmap;

	String calories = "0";
	String steps = "0";

	public SportCircleView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		initialize();
	}

	public SportCircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SportCircleView(Context context) {
		this(context, null);
	}

	private void initialize() {
		// Get the density so we can scale dp values to the device screen's
		// pixel density

		tickOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				TICK_OFFSET_DP, getContext().getResources()
						.getDisplayMetrics());
		smallTextSize = TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_SMALL_DP,
						getContext().getResources().getDisplayMetrics());
		dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				DOT_SIZE_DP, getContext().getResources().getDisplayMetrics());
		strokeWidth = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP, getContext()
						.getResources().getDisplayMetrics());
		// strokeWidth ends as this value; the STROKE_WIDTH_DP result above is replaced.
		strokeWidth = AppUtils.dipToPx(getContext(), 2);
		ringRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				RING_RADIUS_DP, getContext().getResources().getDisplayMetrics());
		thinStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				THIN_STROKE_DP, getContext().getResources().getDisplayMetrics());
		shadowRadius = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, SHADOW_RADIUS_DP, getContext()
						.getResources().getDisplayMetrics());
		shadowDx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				SHADOW_DX, getContext().getResources().getDisplayMetrics());
		shadowDy = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				SHADOW_DY, getContext().getResources().getDisplayMetrics());

		bigTextSize = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LARGE_DP, getContext()
						.getResources().getDisplayMetrics());
		unitTextSize = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LABEL_DP, getContext()
						.getResources().getDisplayMetrics());

		// Initialize the colors
		trackColor = COLOR_GREY_TRACK;
		dotColor = COLOR_WHITE;
		ringColor = COLOR_WHITE;
		labelColor = COLOR_WHITE;
		translucentColor = COLOR_TRANSLUCENT_BROWN;
		dotShadowColor = COLOR_GREY;
		bigTextColor = COLOR_LIGHT_RED;
		unitTextColor = DEFAULT_SHADOW_COLOR;

		// Initialize the paints
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		stepTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		smallLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bigNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		hiddenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		ringPaint.setColor(trackColor);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(thinStroke);

		dotPaint.setColor(dotColor);
		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, dotShadowColor);

		stepTextPaint.setColor(ringColor);
		stepTextPaint.setStrokeWidth(strokeWidth);
		stepTextPaint.setAntiAlias(true);
		stepTextPaint.setTypeface(MainApplication.typeface);
		tickPaint.setColor(labelColor);
		tickPaint.setStrokeWidth(strokeWidth);
		tickPaint.setAntiAlias(true);
		tickPaint.setTypeface(MainApplication.typeface);
		smallLabelPaint.setColor(translucentColor);
		smallLabelPaint.setTextSize(smallTextSize);
		smallLabelPaint.setTextAlign(Paint.Align.CENTER);

		bigNumberPaint.setColor(bigTextColor);
		bigNumberPaint.setTextSize(bigTextSize);
		bigNumberPaint.setTextAlign(Paint.Align.CENTER);

		unitPaint.setColor(unitTextColor);
		unitPaint.setTextSize(unitTextSize);
		unitPaint.setTextAlign(Paint.Align.CENTER);

		hiddenPaint.setColor(COLOR_TRANSLUCENT_LIGHT_RED);
		hiddenPaint.setTextAlign(Paint.Align.CENTER);
		hiddenPaint.setTextSize(bigTextSize);

		// Each drawable must be a BitmapDrawable or the cast throws while the view is being built.
		greyLineBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.greyline)).getBitmap();
		whiteLineBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.whiteline)).getBitmap();
		runnerBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.sportrun)).getBitmap();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		halfWidth = getWidth() / 2;
		// Maps the angle onto an hour in seconds: 180 degrees gives 0.5 * 3600 = 1800.
		currentTime = (int) (Math.toDegrees(radian) / 360 * 60 * 60);

		canvas.save();

		// 120 steps of 3 degrees cover the full circle; each tick is rotated about (centerX,
		// centerY) inside its own save/restore so the rotations do not add up.
		for (int i = 0; i < 120; i++) {
			canvas.save();
			canvas.rotate(i * 3, centerX, centerY);
			// The test is inclusive, so the tick at 0 degrees is white even at angle 0; an angle
			// of 90 degrees whites ticks 0 to 30, which is 31 ticks.
			if (i * 3 <= Math.toDegrees(radian)) {
				// The bitmap's left edge sits on centerX. For height 600, ringCenterY 291,
				// thinStroke 2 and tickOffset 10, its top lands at y 20, near the top edge before
				// rotation.
				canvas.drawBitmap(
						whiteLineBitmap,
						centerX,
						(getMeasuredHeight() / 2 - ringCenterY + thinStroke / 2 + tickOffset),
						tickPaint);
			} else {
				canvas.drawBitmap(
						greyLineBitmap,
						centerX,
						(getMeasuredHeight() / 2 - ringCenterY + thinStroke / 2 + tickOffset),
						tickPaint);
			}
			canvas.restore();
		}
		canvas.restore();
		// halfWidth serves as the vertical centre for the runner and all the text, so positions
		// are measured from half the width rather than half the height.
		canvas.drawBitmap(runnerBitmap, centerX - runnerBitmap.getWidth() / 2,
				halfWidth - AppUtils.dipToPx(getContext(), 95), tickPaint);
		

		// Labels are drawn at alpha 100 and the step count at full alpha 255.
		stepTextPaint.setAlpha(100);
		String stepString = getContext().getString(R.string.currentstep);
		stepTextPaint.setTextSize(AppUtils.dipToPx(getContext(), 15));
		float stepLabelWidth = stepTextPaint.measureText(stepString);
		canvas.drawText(stepString, halfWidth - stepLabelWidth / 2 ,
				halfWidth - AppUtils.dipToPx(getContext(), 30),
				stepTextPaint); // 当前步数

		stepTextPaint.setAlpha(255);
		String step = steps;
		stepTextPaint.setTextSize(AppUtils.dipToPx(getContext(), 50));
		float stepWidth = stepTextPaint.measureText(step);
		canvas.drawText(step, halfWidth - stepWidth / 2,
				halfWidth + AppUtils.dipToPx(getContext(), 15), stepTextPaint); // 当前步数

		stepTextPaint.setAlpha(100);
		String targetString = getContext().getString(R.string.targetcals);
		stepTextPaint.setTextSize(AppUtils.dipToPx(getContext(), 15));
		float targetWidth = stepTextPaint.measureText(targetString);
		canvas.drawText(targetString, halfWidth - targetWidth / 2,
				halfWidth + AppUtils.dipToPx(getContext(), 55), stepTextPaint); // 目标卡路里

		// Alpha is still 100 from the calorie label, so the calorie value is drawn dimmed as well.
		String cal = calories + getContext().getString(R.string.kcal);
		
		stepTextPaint.setTextSize(AppUtils.dipToPx(getContext(), 20));
		float cal_width = stepTextPaint.measureText(cal);
		canvas.drawText(cal, halfWidth - cal_width / 2,
				halfWidth + AppUtils.dipToPx(getContext(), 80), stepTextPaint); // 卡路里数值

		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Spec sizes are used whatever the measure mode is.
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		centerX = measuredWidth / 2;
		centerY = measuredHeight / 2;
		// ringCenterY sets how far above the centre the tick ring starts. At density 2 the sizes
		// are dotSize 28, tickOffset 10, thinStroke 2, ringRadius 30 and shadowRadius 4. Since 26
		// is below 34, the else branch gives width / 2 - (34 - 10 - 14 - 1) = width / 2 - 9.
		if (dotSize / 2 + tickOffset + thinStroke >= ringRadius + shadowRadius) {
			ringCenterY = measuredWidth / 2 - thinStroke / 2;
		} else {
			ringCenterY = measuredWidth
					/ 2
					- (ringRadius + shadowRadius - tickOffset - dotSize / 2 - thinStroke / 2);
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// The parent's state is nested under its own key so onRestoreInstanceState can hand it
		// back unchanged.
		Bundle bundle = new Bundle();
		bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
		bundle.putFloat(KEY_STATUS_RADIAN, radian);
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Only a Bundle carries the angle; any other state goes straight to the parent.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE));
			radian = bundle.getFloat(KEY_STATUS_RADIAN);
			// Uses the same formula as onDraw, so getCurrentTime is right before the next draw.
			currentTime = (int) (Math.toDegrees(radian) / 360 * 60F * 60F);
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Returns the value from the last draw or restore; a new angle is reflected only after the
	 * view redraws.
	 */
	public int getCurrentTime() {
		return currentTime;
	}

	/**
	 * Neither text setter requests a redraw; the text shows at the next draw.
	 */
	public void setCal(String calV) {
		calories = calV;
	}

	public void setStep(String stepV) {
		steps = stepV;
	}

	/**
	 * f is a fraction of a turn: 0.25 gives PI / 2, which whites ticks 0 to 30, and values of 1 or
	 * more white every tick. invalidate has to be called on the UI thread.
	 */
	public void setCurrentRadian(float f) {
		radian = (float) (f * 2 * Math.PI);
		invalidate();
	}
}
