/*
 * Draws one column per entry of times, 24 by default, with ticks and time labels along an x axis.
 * For each column it then draws a vertical stem up from the axis, with a height from percentData,
 * capped by a dot and a step or calorie label chosen by flag. Nothing above the axis is drawn
 * until percentData is set. Columns past the end of a data list get a value of 0 and a "0" label.
 * stepData must be set when flag is 0, and calData when it is 1, because their size is read
 * without a null check. None of the setters redraws.
 */
package com.veltedor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;

import com.xinruizhi.yitu.R;
import com.drasalia.ui.MainApplication;
import com.veltedor.util.AppUtils;

import java.util.ArrayList;

public class StepBarChartView extends View {

	ArrayList<Integer> percentData;
	ArrayList<String> stepData;
	ArrayList<String> calData;
	Paint linePaint, barPaint;
	float width, height, axisY, columnWidth;
	float bottomMargin;
	String[] times = new String[] { "00:00", "01:00", "02:00", "03:00",
			"04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00",
			"11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00",
			"18:00", "19:00", "20:00", "21:00", "22:00", "23:00" };
	int flag = 0;// 0步数，1表示卡路里，默认步数
	boolean greyBackground = true;
	/**
	 * This starting value is replaced by 30dp in init.
	 */
	float bottomPadding = 70;
	final float leftPadding = 50f;
	final float topPadding = 60f;
	Context context;

	public StepBarChartView(Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	void init() {
		height = AppUtils.dipToPx(context, 290);
		bottomPadding = AppUtils.dipToPx(context, 30);
		linePaint = new Paint();
		linePaint.setColor(Color.WHITE);
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setTypeface(Typeface.DEFAULT_BOLD);
		linePaint.setAntiAlias(true);
		linePaint.setTypeface(MainApplication.typeface);

		barPaint = new Paint();
		barPaint.setStyle(Paint.Style.FILL);
		barPaint.setAntiAlias(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DisplayMetrics metric = new DisplayMetrics();
		float density = getResources().getDisplayMetrics().density; // 屏幕密度
		// The width depends on times.length, so setTimes must come before layout to change the
		// column count.
		columnWidth = 35 * density;
		axisY = height - bottomPadding;
		width = columnWidth * times.length + 2 * leftPadding;

		setMeasuredDimension((int) width, (int) height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		linePaint.setColor(Color.WHITE);
		linePaint.setStrokeWidth(3);
		linePaint.setTextSize(AppUtils.dipToPx(context, 10));

		for (int i = 0; i < times.length; i++) {
			canvas.drawLine(i * columnWidth + leftPadding, height - bottomPadding, i
					* columnWidth + leftPadding, height - bottomPadding
					+ AppUtils.dipToPx(context, 5), linePaint);

			float textWidth = linePaint.measureText(times[i]);
			canvas.drawText(times[i], i * columnWidth + leftPadding - textWidth / 2,
					height - bottomPadding
							+ AppUtils.dipToPx(context, 17), linePaint);
		}
		canvas.drawLine(leftPadding, height - bottomPadding, leftPadding + columnWidth
				* times.length, height - bottomPadding, linePaint);

		linePaint.setColor(Color.WHITE);
		linePaint.setStrokeWidth(AppUtils.dipToPx(context, 2));
		linePaint.setTextSize(AppUtils.dipToPx(context, 8));
		int percentValue = 0;

		if (percentData != null) {

			for (int i = 0; i < times.length; i++) {
				if (i < percentData.size()) {
					percentValue = percentData.get(i);
				} else {
					percentValue = 0;
				}

				// The cap keeps the label below the top. The top of the stem is at (100 - p) *
				// (axisY - 60) / 100, so with axisY 500 a value of 50 gives 220. A value of 0
				// still gives 440, which is a 60px stem above the axis.
				if (percentValue >= 80) {
					percentValue = 80;
				}

				// The stem is centered in its column, halfway between that column's tick and the
				// next one.
				canvas.drawLine(i * columnWidth + leftPadding + columnWidth / 2,
						(100 - percentValue) * (axisY - 60) * 0.01f, i
								* columnWidth + leftPadding + columnWidth / 2, axisY,
						linePaint);

				canvas.drawCircle(i * columnWidth + leftPadding + columnWidth / 2,
						(100 - percentValue) * (axisY - 60) * 0.01f,
						AppUtils.dipToPx(context, 3), linePaint);

				String str;
				float textWidth;

				// A flag other than 0 or 1 draws the stem and dot with no label.
				if (flag == 0) {
					if (i < stepData.size()) {
						str = stepData.get(i)
								+ getResources().getString(R.string.step);
					} else {
						// Adding 0 to the string gives "0" followed by the unit.
						str = 0 + getResources().getString(R.string.step);
					}
					textWidth = linePaint.measureText(str);
					// The label is centered on the stem, 15px above the dot's center.
					canvas.drawText(str, i * columnWidth + leftPadding + columnWidth
							/ 2
							- textWidth / 2,
							(100 - percentValue) * (axisY - 60) * 0.01f - 15,
							linePaint);
				}

				else if (flag == 1) {
					if (i < calData.size()) {
						str = calData.get(i)
								+ getResources().getString(R.string.kcal);
					} else {
						str = 0 + getResources().getString(R.string.kcal);
					}

					textWidth = linePaint.measureText(str);
					canvas.drawText(str, i * columnWidth + leftPadding + columnWidth
							/ 2
							- textWidth / 2,
							(100 - percentValue) * (axisY - 60) * 0.01f - 15,
							linePaint);
				}

			}
		}
	}

	public void setPercentData(ArrayList<Integer> percentData) {
		this.percentData = percentData;
	}

	public void setStep(ArrayList<String> stepData) {
		this.stepData = stepData;
	}

	public void setCal(ArrayList<String> calData) {
		this.calData = calData;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setTimes(String[] times) {
		this.times = times;
	}

	public void setGreyBG(boolean grey) {
		this.greyBackground = grey;
	}
}
