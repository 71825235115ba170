/*
 * Draws a 24-hour timeline of 96 quarter-hour slots. Ticks run along an axis: a long tick with an
 * hour label each hour, a medium one on the half hour and a short one otherwise. It then draws one
 * rounded bar per entry of sleeps, where entry k fills slot k. A value of 1 gives a bar from 80dp
 * down to the axis, a value of 0 gives a full-height bar, and any other value draws nothing.
 * setSleep stores the array and redraws.
 */
package com.veltedor.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;

import com.drasalia.ui.MainApplication;
import com.veltedor.util.AppUtils;

public class SleepChartView extends View {

    Paint linePaint, barPaint;
    float width, height, axisY, slotWidth;

    final float leftPadding = 50f;
    String[] hours = { "00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00",
            "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00",
            "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00" };
    Context context;
    int[] sleeps = new int[] {};
    /**
     * This starting value is replaced by 30dp in init.
     */
    float bottomPadding = leftPadding;

    public SleepChartView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    void init() {

        height = AppUtils.dipToPx(context, 230);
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
        // 每个刻度代表15分钟，共96格
        slotWidth = 10 * density;
        axisY = height - bottomPadding;
        width = slotWidth * 96 + 2 * leftPadding;
        setMeasuredDimension((int) width, (int) height);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2);
        linePaint.setTextSize(AppUtils.dipToPx(context, 10));
        for (int i = 0; i < 96; i++) {
            // Each hour starts a new group of four slots, so i/4 runs from 0 to 23 and indexes all
            // 24 hour labels.
            if (i % 4 == 0) {
                canvas.drawLine(i * slotWidth + leftPadding,
                        height - bottomPadding, i * slotWidth + leftPadding, height
                                - bottomPadding + AppUtils.dipToPx(context, 10), linePaint);

                float textWidth = linePaint.measureText(hours[i / 4]);
                canvas.drawText(hours[i / 4], i * slotWidth + leftPadding - textWidth / 2,
                        height - bottomPadding + AppUtils.dipToPx(context, 22), linePaint);
            }
            else if (i % 4 == 2) {
                canvas.drawLine(i * slotWidth + leftPadding, height - bottomPadding, i
                        * slotWidth + leftPadding, height - bottomPadding
                        + AppUtils.dipToPx(context, 7), linePaint);
            }
            else {
                canvas.drawLine(i * slotWidth + leftPadding, height - bottomPadding, i
                        * slotWidth + leftPadding, height - bottomPadding
                        + AppUtils.dipToPx(context, 5), linePaint);
            }

        }

        // The axis runs from the first slot to the end of slot 96.
        canvas.drawLine(leftPadding, height - bottomPadding, leftPadding + slotWidth * 96,
                height - bottomPadding, linePaint);

        // With no data, only the axis and ticks are drawn.
        if (sleeps == null || sleeps.length <= 0) {
            return;
        }

        // Entry k covers the span from k*slotWidth to (k+1)*slotWidth past leftPadding, so entry 8
        // is 02:00 to 02:15.
        for (int k = 0; k < sleeps.length; k++) {
            RectF rectF = null;

            if (sleeps[k] == 1) {
                barPaint.setColor(Color.parseColor("#4bffffff"));

                // The bar is inset 2dp on each side so neighboring slots stay apart, and it stops
                // 1dp above the axis line.
                rectF = new RectF(k * slotWidth + leftPadding
                         + AppUtils.dipToPx(context, 2),
                        AppUtils.dipToPx(context, 80), (k + 1) * slotWidth + leftPadding
                                - AppUtils.dipToPx(context, 2),
                                axisY - AppUtils.dipToPx(context, 1));
            }
            else if (sleeps[k] == 0) {
                barPaint.setColor(Color.parseColor("#99ffffff"));

                rectF = new RectF(k * slotWidth + leftPadding
                         + AppUtils.dipToPx(context, 2), 0,
                        (k + 1) * slotWidth + leftPadding
                                - AppUtils.dipToPx(context, 2), axisY
                                - AppUtils.dipToPx(context, 1));
            }
            else {
                // rectF stays null here, so this slot draws nothing.
                barPaint.setColor(Color.TRANSPARENT);
            }

            if (rectF != null) {
                // The corners are rounded with radii of 15dp across and 5dp down.
                canvas.drawRoundRect(rectF, AppUtils.dipToPx(context, 15),
                        AppUtils.dipToPx(context, 5), barPaint);
            }

        }
    }

    public void setSleep(int[] sleeps) {
        this.sleeps = sleeps;
        invalidate();
    }
}
