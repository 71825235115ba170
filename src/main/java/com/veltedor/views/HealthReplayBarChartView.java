/*
 * Draws a wide chart with one vertical bar per time slot. Along a baseline it puts a tick and a
 * label for every entry of timeLabels, and above the baseline it can fill a grey backdrop. Each
 * slot then gets a thick line topped by a dot and a step or calorie caption. onMeasure derives bar
 * spacing, baseline and total width, which onDraw then reads, so measuring has to happen before
 * drawing. The setters only store references, and nothing redraws until the view is invalidated.
 */
package com.veltedor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.xinruizhi.yitu.R;
import com.drasalia.ui.MainApplication;
import com.veltedor.util.AppUtils;

import java.util.ArrayList;

/**
 * 健康实时回放柱形图
 */
public class HealthReplayBarChartView extends View {

	/**
	 * Shared by the axis, bars, dots and captions; onDraw resets its colour, stroke width and text
	 * size between those phases, so the order of drawing matters.
	 */
	Paint textPaint;
	Paint backgroundPaint;
	float viewHeight;
	float totalWidth; // 总长度
	float baseline;
	ArrayList<Integer> percentData; // 数据
	ArrayList<String> stepList;
	ArrayList<String> calList;
	float margin;
	final float leftMargin = 50; // 左边距
	float bottomMargin = 50; // 底边距
	final float topMargin = 70; // 顶边距

	Context context;

	public HealthReplayBarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initialize();
	}

	float barSpacing; // 柱间距

	String[] timeLabels = { "00:00", "01:00", "02:00", "03:00", "04:00",
			"05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00",
			"12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00",
			"19:00", "20:00", "21:00", "22:00", "23:00" };

	int mode = 0; // 0：显示步数 1：显示卡路里

	void initialize() {
		viewHeight = AppUtils.dipToPx(context, 180);
		bottomMargin = AppUtils.dipToPx(context, 30);
		textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setAntiAlias(true); // 抗锯齿
		textPaint.setTypeface(MainApplication.typeface);

		backgroundPaint = new Paint();
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setAntiAlias(true); // 抗锯齿
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		barSpacing = dm.density * 30; // 柱间距
		baseline = viewHeight - bottomMargin; // 底边基线
		// Width ignores the measure specs: with density 2 the spacing is 60, so 24 labels give 60
		// * 24 + 50 * 2 = 1540 px.
		totalWidth = barSpacing * timeLabels.length + leftMargin * 2;// 总长度
		setMeasuredDimension((int) totalWidth, (int) viewHeight);
	}

	boolean greyBackground = true;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		textPaint.setColor(getResources().getColor(R.color.blackbg)); // 设置黑色的画笔
		textPaint.setStrokeWidth(1);
		textPaint.setTextSize(AppUtils.dipToPx(context, 10));

		for (int i = 0; i < timeLabels.length; i++) {
			canvas.drawLine(barSpacing * i + leftMargin, viewHeight - bottomMargin,
					barSpacing * i + leftMargin, viewHeight - bottomMargin
							+ AppUtils.dipToPx(context, 5), textPaint);
			float textWidth = textPaint.measureText(timeLabels[i]);
			canvas.drawText(timeLabels[i], barSpacing * i + leftMargin
					- textWidth / 2, viewHeight - bottomMargin
					+ AppUtils.dipToPx(context, 15), textPaint);
		}

		// Drawn after the axis labels but stopping at the baseline, so the ticks and labels below
		// it stay visible.
		if (greyBackground) {
			backgroundPaint.setColor(getResources().getColor(R.color.grey));
			canvas.drawRect(0, 0, totalWidth, baseline, backgroundPaint);
		}

		textPaint.setColor(getResources().getColor(R.color.blue_bg_color));
		textPaint.setStrokeWidth(AppUtils.dipToPx(context, 2));
		textPaint.setTextSize(AppUtils.dipToPx(context, 8));

		if (percentData != null) {
			for (int i = 0; i < timeLabels.length; i++) {

				// Slots beyond the end of percentData count as 0 percent.
				int percent = 0;
				if (i < percentData.size()) {
					percent = percentData.get(i); // 百分比
				}
				if (percent >= 80)
					percent = 80; // 超过80就等于80

				// The top is (100 - percent) percent of the height between the margins, with no
				// topMargin offset added. If the heights come out as 360 and 60, the span is 360 -
				// 60 - 70 = 230, so 80 percent puts the top at y 46 and 0 percent at y 230. The
				// bar always runs down to the baseline at 300.
				canvas.drawLine(barSpacing * i + leftMargin + barSpacing / 2,
						(100 - percent) * (viewHeight - bottomMargin - topMargin) * 0.01f,
						barSpacing * i + leftMargin + barSpacing / 2, viewHeight
								- bottomMargin, textPaint); // 竖线
				canvas.drawCircle(
						barSpacing * i + leftMargin + barSpacing / 2,
						(100 - percent) * (viewHeight - bottomMargin - topMargin) * 0.01f,
						AppUtils.dipToPx(context, 4), textPaint); // 点
				// Mode 0 captions steps, mode 1 calories, and any other mode draws bars and dots
				// without text; a slot past the end of the chosen list shows 0 with the unit. The
				// caption is centred on the bar and sits 17.5 px above its top.
				if (mode == 0) {
					String str = "";
					if (i < stepList.size()) {
						str = stepList.get(i) + getResources().getString(R.string.step);
					} else {
						str = "0" + getResources().getString(R.string.step);
					}
					float step_width = textPaint.measureText(str);
					canvas.drawText(
							str,
							barSpacing * i + leftMargin + barSpacing / 2
									- step_width / 2,
							(100 - percent) * (viewHeight - bottomMargin - topMargin)
									* 0.01f - 17.5f, textPaint); // 步数的数字
				} else if (mode == 1) {
					String str = "";
					if (i < calList.size()) {
						str = calList.get(i) + getResources().getString(R.string.kcal);
					} else {
						str = "0" + getResources().getString(R.string.kcal);
					}
					float cal_width = textPaint.measureText(str);
					canvas.drawText(
							str,
							barSpacing * i + leftMargin + barSpacing / 2
									- cal_width / 2,
							(100 - percent) * (viewHeight - bottomMargin - topMargin)
									* 0.01f - 17.5f, textPaint); // 卡路里的数值
				}
			}
		}
	}

	// 设置数据
	public void setPercentData(ArrayList<Integer> date) {
		this.percentData = date;
	}

	public void setStep(ArrayList<String> date) {
		this.stepList = date;
	}

	public void setCal(ArrayList<String> date) {
		this.calList = date;
	}

	public void setFlag(int tag) { // 0为步数 1为卡路里
		this.mode = tag;
	}

	/**
	 * Changing the label count changes the measured width only after the next measure pass.
	 */
	public void setTimes(String[] times) {
		this.timeLabels = times;
	}

	public void setGreyBG(boolean b) {
		this.greyBackground = b;
	}

}
