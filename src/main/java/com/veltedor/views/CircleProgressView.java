/*
 * A view that draws a progress ring with text in its center: a label, the step count with its
 * unit, and below them the calories with their unit. An arc then starts at the top and sweeps
 * clockwise by progress out of max. The center is half the width on both axes, so the ring sits at
 * width/2 from the top whatever the view's height. Only setProgress asks for a redraw. The step,
 * calorie, color and width setters take effect at the next draw.
 */
package com.veltedor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.xinruizhi.yitu.R;
import com.drasalia.ui.MainApplication;
import com.veltedor.util.AppUtils;

public class CircleProgressView extends View {

	private int circleColor;
	private int progressColor;

	int textColor;

	public static final int STYLE_STROKE = 0;
	public static final int STYLE_FILL = 1;

	private float roundWidth;// 圆环的宽度

	private int max; // 最大进度

	private int progress;

	private int style;

	private Paint paint;

	private String calories = "0", step = "0";

	int center;

	private Context context;

	public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * The one-argument constructor chains through the two-argument one to the three-argument one,
	 * and each of them calls init, so init runs three times on this path.
	 */
	public CircleProgressView(Context context) {
		this(context, null);
		this.context = context;
		init();
	}

	public CircleProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		init();
	}

	void init() {
		if (!isInEditMode()) {
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
		paint = new Paint();

		paint.setStyle(Paint.Style.STROKE);
		// At this point roundWidth holds whatever an earlier init left, which is 0 on the first
		// call. onDraw sets the stroke width again before it draws the arc.
		paint.setStrokeWidth(roundWidth);
		paint.setTypeface(MainApplication.typeface);
		paint.setAntiAlias(true);
		textColor = getResources().getColor(R.color.white);
		circleColor = Color.TRANSPARENT;
		progressColor = Color.WHITE;
		roundWidth = AppUtils.dipToPx(context, 5);
		max = 100;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		/**
		 * 画圆环
		 */
		center = getWidth() / 2; // 获取圆心的x坐标
		// The radius is pulled in by half the stroke so the ring stays inside the view. For
		// example, a width of 200 with a stroke of 10 gives center 100 and radius 95.
		int radius = (int) (center - roundWidth / 2); // 圆环的半径

		paint.setColor(circleColor); // 设置圆环的颜色
		canvas.drawCircle(center, center, radius, paint); // 画出圆环

		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(AppUtils.dipToPx(context, 17));
		paint.setColor(textColor);
		String sportStr = getResources().getString(R.string.sport);
		float SportStrWidth = paint.measureText(sportStr);
		// Each text is centered by taking half its measured width off the center. The label's
		// baseline sits 45dp above the center.
		canvas.drawText(sportStr, center - SportStrWidth / 2, center
				- AppUtils.dipToPx(context, 45), paint);

		paint.setTextSize(AppUtils.dipToPx(context, 30));
		paint.setColor(progressColor);
		String stepStr = step;
		float stepStrWidth = paint.measureText(stepStr);
		canvas.drawText(stepStr, center - stepStrWidth / 2, center, paint);

		paint.setTextSize(AppUtils.dipToPx(context, 15));
		paint.setColor(textColor);
		// The unit is drawn 1dp to the right of the number, on the same baseline, so it follows
		// the number however wide the number is.
		canvas.drawText(getResources().getString(R.string.step), center
				+ stepStrWidth / 2 + AppUtils.dipToPx(context, 1), center,
				paint);

		paint.setTextSize(AppUtils.dipToPx(context, 30));
		paint.setColor(progressColor);
		String kCalStr = calories;
		float kCalStrWidth = paint.measureText(kCalStr);
		canvas.drawText(kCalStr, center - kCalStrWidth / 2, center
				+ AppUtils.dipToPx(context, 40), paint);

		paint.setTextSize(AppUtils.dipToPx(context, 15));
		paint.setColor(textColor);
		canvas.drawText(getResources().getString(R.string.kcal), center
				+ kCalStrWidth / 2 + AppUtils.dipToPx(context, 1), center
				+ AppUtils.dipToPx(context, 40), paint);

		// The text steps above switched the paint to FILL, so the stroke width and color are set
		// again here before the arc.
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(progressColor); // 设置进度的颜色
		RectF oval = new RectF(center - radius, center - radius, center
				+ radius, center + radius); // 用于定义的圆弧的形状和大小的界限

		// Nothing in this class assigns style, so it stays 0, which is STYLE_STROKE.
		switch (style) {
		case STYLE_STROKE: {
			paint.setStyle(Paint.Style.STROKE);
			// Integer math: progress 33 of max 100 gives a 118 degree sweep. A max of 0 draws no
			// arc.
			if (max != 0)
				canvas.drawArc(oval, 270, 360 * progress / max, false, paint); // 根据进度画圆弧
			break;
		}
		case STYLE_FILL: {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// With useCenter true, this draws a filled wedge. A progress of 0 skips the call
			// entirely.
			if (progress != 0 && max != 0)
				canvas.drawArc(oval, 270, 360 * progress / max, true, paint); // 根据进度画圆弧
			break;
		}
		}

	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 */
	public synchronized void setMax(int max) {
		// A max of 0 is accepted, and onDraw then draws no arc.
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 获取进度.需要同步
	 */
	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 */
	public synchronized void setProgress(int progress) {

		// progress is stored as given and is not checked against max.
		this.progress = progress;
		postInvalidate();

	}

	public int getCricleColor() {
		return circleColor;
	}

	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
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

	public void setStep(String step) {
		this.step = step;
	}

	public void setCalories(String cal) {
		this.calories = cal;
	}

}
