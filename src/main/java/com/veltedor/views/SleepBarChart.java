/*
 * Draws a fixed-height chart with one column per entry in times: a tick and label on the baseline,
 * and for each nonzero percent a vertical line up to a dot with its sleepHours text above.
 * onMeasure sizes the view from times, so times must be set before the first measure; percentData
 * and sleepHours are read at the same indices and need at least as many entries. The setters only
 * store, with no redraw or re-measure.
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
 * Implementation of a simple bar chart with a linear x axis.
 */
public class SleepBarChart extends View {

    Paint textPaint;
    Paint barPaint;
    float baseY;
    float chartHeight;
    float chartWidth;
    ArrayList<Integer> percentData;
    ArrayList<String> sleepHours;
    String[] times;
    float leftMargin;
    /**
     * Replaced in initPaints by 30 dip; the baseline sits this far above the bottom.
     */
    float bottomMargin = 50;
    float columnWidth;
    final float leftPadding = 50;
    /**
     * Raw pixel amounts, not scaled by density.
     */
    final float bottomPadding = 70;

    Context context;

    public SleepBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    void initPaints() {
        chartHeight = AppUtils.dipToPx(context, 180);
        bottomMargin = AppUtils.dipToPx(context, 30);
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(MainApplication.typeface);

        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics dm = new DisplayMetrics();
        columnWidth = getResources().getDisplayMetrics().density * 50;
        baseY = chartHeight - bottomMargin;
        // Column width is 50 dip; at density 2 that is 100 px, so 7 entries give 7 * 100 + 100 =
        // 800 px. The measure specs are not consulted.
        chartWidth = columnWidth * times.length + 100;
        setMeasuredDimension((int) chartWidth, (int) chartHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setColor(getResources().getColor(R.color.blackbg));
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(AppUtils.dipToPx(context, 10));
        // Ticks sit at leftPadding + columnWidth * i with each label centered on its tick; the
        // bars drawn later sit half a column to the right.
        for (int xBase = 0; xBase < times.length; xBase++) {

            //画刻度
            canvas.drawLine(leftPadding + columnWidth * xBase, chartHeight - bottomMargin, leftPadding + columnWidth * xBase, chartHeight - bottomMargin + AppUtils.dipToPx(context, 5), textPaint);

            float timesWidth = textPaint.measureText(times[xBase]);
            canvas.drawText(times[xBase], leftPadding + columnWidth * xBase - timesWidth / 2, (chartHeight - bottomMargin + AppUtils.dipToPx(context, 15)), textPaint);
        }

        //画折线
        textPaint.setColor(getResources().getColor(R.color.deepsleep));
        textPaint.setStrokeWidth(AppUtils.dipToPx(context, 2));
        textPaint.setTextSize(AppUtils.dipToPx(context, 8));

        // With no percentData only the ticks and labels are drawn.
        if(percentData != null){
        for(int xBase= 0;xBase<times.length;xBase++) {
            int percent = percentData.get(xBase);
            // A day with zero percent gets no bar; the later days still do.
            if (percent == 0)
                continue;
            // Values above 80 draw at 80. The top y is (100 - percent)% of the height above the
            // baseline less bottomPadding: chartHeight 360 and bottomMargin 60 give 300 - 70 =
            // 230, so 50 puts the top at 115 and the cap at 46.
            if (percent >= 80)
                percent = 80;

            //画线
            canvas.drawLine(leftPadding + columnWidth * xBase + columnWidth / 2, (100 - percent) * ((chartHeight - bottomMargin) - bottomPadding) * 0.01f, leftPadding + columnWidth * xBase + columnWidth / 2, (chartHeight - bottomMargin), textPaint);
            //画顶点
            canvas.drawCircle(leftPadding + columnWidth * xBase + columnWidth / 2, (100 - percent) * ((chartHeight - bottomMargin) - bottomPadding) * 0.01f, AppUtils.dipToPx(context, 4), textPaint);
            String text = sleepHours.get(xBase);
            float textWidth = textPaint.measureText(text);
            // The value text is centered on the bar with its baseline 17.5 px above the dot's
            // center.
            canvas.drawText(text, leftPadding + columnWidth * xBase + columnWidth / 2 - textWidth / 2, (100 - percent) * ((chartHeight - bottomMargin) - bottomPadding) * 0.01f - 17.5f, textPaint);
        }
        }
    }


    public void setPercentData(ArrayList<Integer> percentData) {
        this.percentData = percentData;
    }

    public void setTimes(String[] times) {
        this.times = times;
    }

    public void setSleepHour(ArrayList<String> sleepHours) {
        this.sleepHours = sleepHours;
    }
}
