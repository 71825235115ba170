/*
 * A chart that lays out one column per entry of times, with tick marks and time labels below an x
 * axis. For each time that also appears in dataTimes, it plots a point with a text label, then
 * joins the points in column order. The percentage and label come from percentData and dataStrings
 * at the matching dataTimes index, so both lists must be at least as long as dataTimes. The width
 * is computed in onMeasure from times.size(), and no setter requests layout or a redraw. A
 * touch-down hit-tests the points from the last draw.
 */
package com.veltedor.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.xinruizhi.yitu.R;
import com.drasalia.ui.MainApplication;
import com.veltedor.util.AppUtils;

import java.util.ArrayList;

@SuppressLint("DrawAllocation")
public class PercentLineChartView extends View {
	ArrayList<String> times = new ArrayList<String>();
	ArrayList<Integer> percentData;
	ArrayList<String> stepData;
	ArrayList<String> calData;
	ArrayList<String> dataTimes = new ArrayList<String>();
	ArrayList<String> dataStrings = new ArrayList<String>();

	float bottomMargin;
	Paint linePaint, axisPaint;
	float width, height, axisY, columnWidth;
	ArrayList<android.graphics.Point> points = new ArrayList<android.graphics.Point>();
	int flag = 0;
	final float marginLeft = 50.0f;
	final float marginTop = 50.0f;
	Context context;
	int pointRadius = 10;
	int selectedIndex;
	boolean touched;
	int pointColor;

	public PercentLineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		init();
	}

	@SuppressWarnings("deprecation")
	void init() {
		height = AppUtils.dipToPx(context, 200);
		pointRadius = AppUtils.dipToPx(context, 3);

		linePaint = new Paint();
		linePaint.setColor(Color.parseColor("#FF6A00"));
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setTypeface(Typeface.DEFAULT_BOLD);
		linePaint.setAntiAlias(true);
		linePaint.setTypeface(MainApplication.typeface);

		axisPaint = new Paint();
		axisPaint.setStyle(Paint.Style.FILL);
		axisPaint.setAntiAlias(true);
		pointColor = getResources().getColor(R.color.orange);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DisplayMetrics metric = new DisplayMetrics();
		float density = getResources().getDisplayMetrics().density; // 屏幕密度
		// The measure specs are ignored. For example, at density 2 with 5 times, the column width
		// is 140px and the total width is 5*140 + 2*50 = 800px.
		columnWidth = 70 * density;
		// The x axis sits marginTop pixels above the bottom, leaving room for the ticks and time
		// labels under it.
		axisY = height - marginTop;
		width = columnWidth * times.size() + 2 * marginLeft;

		setMeasuredDimension((int) width, (int) height);
	}

	@SuppressLint("WrongCall")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Until percentData is set, nothing is drawn at all, not even the axis.
		if (percentData == null) {
			return;
		}
		// The points are rebuilt on every draw, so onTouchEvent tests against the positions drawn
		// last.
		points.clear();

		linePaint.setColor(getResources().getColor(R.color.blackbg));
		linePaint.setStrokeWidth(1);
		linePaint.setTextSize(AppUtils.dipToPx(context, 12));
		for (int i = 0; i < times.size(); i++) {

			canvas.drawLine(i * columnWidth + marginLeft, height - marginTop, i
					* columnWidth + marginLeft, height - marginTop
					+ AppUtils.dipToPx(context, 5), linePaint);

			float textWidth = linePaint.measureText(times.get(i));
			canvas.drawText(times.get(i), i * columnWidth + marginLeft
					- textWidth / 2, height - marginTop
					+ AppUtils.dipToPx(context, 15), linePaint);

		}
		canvas.drawLine(0, axisY, width, // 画X轴
				axisY, axisPaint);

		linePaint.setStrokeWidth(AppUtils.dipToPx(context, 1));
		linePaint.setTextSize(AppUtils.dipToPx(context, 8));
		linePaint.setColor(pointColor);

		// Each time is matched to the first equal entry in dataTimes, and the break stops the
		// search there. A time with no match gets no point, so the connecting line skips straight
		// over that column.
		for (int i = 0; i < times.size(); i++) {
			for (int j = 0; j < dataTimes.size(); j++) {
				if (times.get(i).equals(dataTimes.get(j))) {
					int percentValue = percentData.get(j);

					// The cap keeps the point and its label, drawn 7dp above it, below the top
					// edge. The point's y is (100 - p) * axisY / 100, so with axisY 350 a value of
					// 40 lands at 210, and a value of 100 is capped to 85 and lands at 52.5.
					if (percentValue >= 85) {
						percentValue = 85;
					}
					canvas.drawCircle(i * columnWidth + marginLeft,
							((100 - percentValue) * (axisY) * 0.01f),
							pointRadius, linePaint);
					points.add(new android.graphics.Point(
							(int) (i * columnWidth + marginLeft),
							(int) ((100 - percentValue) * (axisY) * 0.01f)));
					float labelWidth = linePaint.measureText(dataStrings
							.get(j));
					canvas.drawText(dataStrings.get(j), (int) (i * columnWidth
							+ marginLeft)
							- labelWidth / 2,
							(int) ((100 - percentValue) * (axisY) * 0.01f)
									- AppUtils.dipToPx(context, 7), linePaint);
					break;
				}
			}

		}

		// The points are joined pairwise in the order they were added, which is the order of
		// times.
		for (int i = 0; i < points.size() - 1; i++) {
			linePaint.setStrokeWidth(AppUtils.dipToPx(context, 1));
			android.graphics.Point point1 = points.get(i);
			android.graphics.Point point2 = points.get(i + 1);
			canvas.drawLine(point1.x, point1.y, point2.x, point2.y, linePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			float x2 = event.getX();
			float y2 = event.getY();

			touched = false;

			// The hit box reaches pointRadius + 5 pixels past the point's center on each side. If
			// several points match, the last one wins. touched is cleared first, so a miss clears
			// the selection.
			for (int i = 0; i < points.size(); i++) {
				if (x2 >= points.get(i).x - pointRadius - 5
						&& x2 <= points.get(i).x + pointRadius + 5
						&& y2 >= points.get(i).y - pointRadius - 5
						&& y2 <= points.get(i).y + pointRadius + 5) {
					touched = true;
					selectedIndex = i;
				}

			}
			invalidate();
			break;

		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	public void setTimes(ArrayList<String> times) {
		this.times = times;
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

	public float getHeights() {
		return height;
	}

	public float getWidths() {
		return width;
	}

	public void setDataTimes(ArrayList<String> dataTimes) {
		this.dataTimes = dataTimes;
	}

	public void setPointColor(int pointColor) {
		this.pointColor = pointColor;
	}

	public void setDataStr(ArrayList<String> dataStrings) {
		this.dataStrings = dataStrings;
	}
}
