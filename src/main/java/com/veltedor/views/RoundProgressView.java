/*
 * Draws a ring with a progress arc that starts at the top. Inside the ring it shows a number split
 * into a large integer part, a small dot and a mid-size decimal part, with a dash beneath. The
 * integer and decimal parts come from setIntegerValue and setPointValue, and the arc from progress
 * over max. One Paint is reused for every element, with its style, colour and size set before each
 * draw. setProgress requests a redraw from any thread, while the other setters take effect on the
 * next draw.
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

/**
 * 圆形进度条
 */
public class RoundProgressView extends View {

	/**
	 * 当前进度
	 */
	private int progress;
	/**
	 * 最大进度
	 */
	private int max;
	/**
	 * 画笔
	 */
	private Paint paint;
	/**
	 * 圆环的颜色
	 */
	private int circleColor;
	/**
	 * 圆环进度的颜色
	 */
	private int progressColor;
	/**
	 * 圆环的宽度
	 */
	private float roundWidth;

	/**
	 * 实心
	 */
	public static final int STYLE_FILL_AND_STROKE = 1;
	/**
	 * 空心
	 */
	public static final int STYLE_STROKE = 0;
	/**
	 * 圆环的风格 默认空心
	 */
	private int style;
	private Context context;

	int backgroundColor;

	public RoundProgressView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		this.context = context;
		initialize();
	}

	public RoundProgressView(Context context) {
		// Chains to the two-argument and then the three-argument constructor, and each level calls
		// initialize, so the defaults and the paint are rebuilt once per level.
		this(context, null);
		this.context = context;
		initialize();

	}

	public RoundProgressView(Context context, AttributeSet attrs) {

		this(context, attrs, 0);
		this.context = context;
		initialize();
	}

	int center;

	void initialize() {
		// A hardware layer is skipped in the layout editor.
		if (!isInEditMode())
			this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		/**
		 * 设置画笔的样式
		 */
		paint = new Paint();
		paint.setColor(circleColor);
		paint.setStyle(Paint.Style.STROKE);
		// roundWidth is still 0 on the first pass; onDraw sets the stroke width from it again.
		paint.setStrokeWidth(roundWidth);
		paint.setTypeface(MainApplication.typeface);
		paint.setAntiAlias(true); // 抗锯齿
		backgroundColor = getResources().getColor(R.color.blackbg);
		circleColor = Color.parseColor("#CCCCCC");
		progressColor = Color.parseColor("#FF842D");
		roundWidth = AppUtils.dipToPx(context, 3);
		this.max = 100;
	}

	int integerValue = 0;
	int decimalValue = 0;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		center = getWidth() / 2; // 获取圆心的x坐标
		// The ring is centred at (width / 2, width / 2) and inset by half the stroke so it stays
		// inside the view; a width of 200 and a stroke of 6 give radius 97.
		int radius = (int) (center - roundWidth / 2); // 圆环的半径

		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(circleColor); // 设置圆环的颜色
		canvas.drawCircle(center, center, radius, paint); // 画出圆环

		// 绘制数值文字
		paint.setStyle(Paint.Style.FILL);
		// 设置字体大小
		paint.setTextSize(AppUtils.dipToPx(context, 25));
		// The three parts are measured at their own sizes first so the combined run can be
		// centred: with widths 30, 6 and 20, the integer starts at center - 28, the dot at center
		// + 2 and the decimal at center + 8.
		float integerWidth = paint.measureText(String.valueOf(integerValue));

		paint.setTextSize(AppUtils.dipToPx(context, 10));
		float dotWidth = paint.measureText(".");

		paint.setTextSize(AppUtils.dipToPx(context, 20));
		float decimalWidth = paint.measureText(String.valueOf(decimalValue));

		paint.setTextSize(AppUtils.dipToPx(context, 25));
		paint.setColor(progressColor);
		
		canvas.drawText(String.valueOf(integerValue),
				center - integerWidth / 2 - dotWidth / 2 - decimalWidth / 2,
				center + AppUtils.dipToPx(context, 1), paint);
		
		paint.setTextSize(AppUtils.dipToPx(context, 10));
		paint.setColor(backgroundColor);
		canvas.drawText(".", center + integerWidth / 2 - dotWidth / 2 - decimalWidth / 2,
				center + AppUtils.dipToPx(context, 1), paint);

		paint.setTextSize(AppUtils.dipToPx(context, 20));
		paint.setColor(progressColor);
		canvas.drawText(String.valueOf(decimalValue), center + integerWidth / 2 + dotWidth / 2
				- decimalWidth / 2, center + AppUtils.dipToPx(context, 1), paint);

		paint.setTextSize(AppUtils.dipToPx(context, 15));
		paint.setColor(backgroundColor);
		float dashWidth = paint.measureText("-");
		canvas.drawText("-", center - dashWidth / 2, center
				+ AppUtils.dipToPx(context, 15), paint);

		// The arc uses the same oval as the grey ring, so it is drawn over it at the same radius.
		paint.setColor(progressColor);
		// 用于定义的圆弧的形状和大小的界限
		RectF oval = new RectF(center - radius, center - radius, center
				+ radius, center + radius);

		// style is never assigned here, so it stays 0 and the STROKE case runs.
		switch (style) {
		case STYLE_STROKE: {
			paint.setStyle(Paint.Style.STROKE);
			// Integer math with the sweep starting at the top. Progress 33 of 100 gives 11880 /
			// 100 = 118 degrees. A max of 0 draws no arc.
			if (max != 0)
				canvas.drawArc(oval, 270, 360 * progress / max, false, paint); // 根据进度画圆弧
			break;
		}
		case STYLE_FILL_AND_STROKE: {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// Nothing is drawn at zero progress, or a max of 0, in the filled style.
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
	 * A max of 0 is accepted; onDraw then skips the arc.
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
	 * postInvalidate lets this be called off the UI thread.
	 */
	public synchronized void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();

	}

	public int getCricleColor() {
		return circleColor;
	}

	public void setCricleColor(int circleColor) {
		this.circleColor = circleColor;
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

	/**
	 * No redraw is requested; the value appears at the next onDraw.
	 */
	public void setIntegerValue(int value) {
		integerValue = value;
	}

	public void setPointValue(int value) {
		decimalValue = value;
	}
}
