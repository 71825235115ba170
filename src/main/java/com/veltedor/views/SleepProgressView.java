/*
 * Draws a sleep summary in a circle sized from the view's width: a label above the center, the
 * hours and minutes strings with their unit labels in one centered row, the progress as a
 * percentage below, and a white arc from the top sweeping clockwise through progress/max of a full
 * turn. setProgress stores its value and queues a redraw; setSleepHour, setSleepMinutes and the
 * other setters only store, so their values show at the next onDraw. One Paint is reused for every
 * piece, so each step sets the size and color it needs.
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

public class SleepProgressView extends View {
    private int cricleColor;
    private int cricleProgressColor;
    private float roundWidth;
    private int max;
    private int progress;
    private int style;
    private Paint paint;
    private Context context;
    int center;
    int textColor;

    /**
     * Drawn verbatim as the large numbers.
     */
    String sleepHours = "0";
    String sleepMinutes = "0";

    int bigTextSize;
    /**
     * Text sizes in dip, passed to AppUtils.dipToPx each time they are applied.
     */
    int smallTextSize;


    public static final int STYLE_SOLID = 1;
    public static final int STYLE_RING = 0;

    public SleepProgressView(Context context) {
        this(context, null);
        this.context = context;
    }

    public SleepProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SleepProgressView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
        // Skipped in edit mode, where the layout editor renders the view.
        if (!this.isInEditMode())
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        textColor = getResources().getColor(R.color.white);
        // Transparent, so the base ring is drawn but not visible; only the arc shows.
        cricleColor = Color.TRANSPARENT;
        cricleProgressColor = Color.WHITE;
        roundWidth = AppUtils.dipToPx(context, 5);
        max = 100;
        bigTextSize = 35;
        smallTextSize = 17;
        paint.setColor(cricleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setTypeface(MainApplication.typeface);
        paint.setAntiAlias(true);  //消除锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        center = getWidth() / 2;
        int radius = (int) (center - roundWidth / 2);
        paint.setColor(cricleColor); //设置圆环的颜色
        // Relies on the paint being in STROKE style: set in the constructor and left so by the
        // ring branch at the end of each draw.
        canvas.drawCircle(center, center, radius, paint); //画出圆环

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(AppUtils.dipToPx(context, 17));
        paint.setColor(textColor);
        String sleepText = getResources().getString(R.string.sleep);
        float sleepTextWidth = paint.measureText(sleepText);
        canvas.drawText(sleepText, center - sleepTextWidth / 2, center - AppUtils.dipToPx(context, 40), paint);
        paint.setTextSize(AppUtils.dipToPx(context, bigTextSize));
        paint.setColor(cricleProgressColor);


        String textHours = sleepHours;
        float textHoursWidth = paint.measureText(textHours);
        String hour = getResources().getString(R.string.hour);
        paint.setTextSize(AppUtils.dipToPx(context, smallTextSize));
        paint.setColor(textColor);
        // measureText uses the current text size, so each piece is measured at the size it will be
        // drawn with, before any of them is drawn.
        float hourWidth = paint.measureText(hour);

        String textMinutes = sleepMinutes;
        paint.setTextSize(AppUtils.dipToPx(context, bigTextSize));
        paint.setColor(cricleProgressColor);
        float textMinutesWidth = paint.measureText(textMinutes);
        String minute = getResources().getString(R.string.minute);
        paint.setTextSize(AppUtils.dipToPx(context, smallTextSize));
        paint.setColor(textColor);
        float minuteWidth = paint.measureText(minute);

        paint.setTextSize(AppUtils.dipToPx(context, bigTextSize));
        paint.setColor(cricleProgressColor);
        // The four pieces form one row centered on center: each x is center minus half the total
        // width plus the widths before it. Widths 40, 20, 40, 20 at center 150 put them at 90,
        // 130, 150 and 190.
        canvas.drawText(textHours, center - textHoursWidth / 2 - hourWidth / 2 - textMinutesWidth / 2 - minuteWidth / 2, center + AppUtils.dipToPx(context, 5), paint);//小时

        paint.setTextSize(AppUtils.dipToPx(context, smallTextSize));
        paint.setColor(textColor);
        canvas.drawText(hour, center + textHoursWidth / 2 - hourWidth / 2 - textMinutesWidth / 2 - minuteWidth / 2, center + AppUtils.dipToPx(context, 5), paint);//小时

        paint.setTextSize(AppUtils.dipToPx(context, bigTextSize));
        paint.setColor(cricleProgressColor);
        canvas.drawText(textMinutes, center +  textHoursWidth / 2 + hourWidth / 2 - textMinutesWidth / 2 -  minuteWidth / 2, center + AppUtils.dipToPx(context, 5), paint);//分钟

        paint.setTextSize(AppUtils.dipToPx(context, smallTextSize));
        paint.setColor(textColor);
        canvas.drawText(minute, center + textHoursWidth / 2 + hourWidth / 2 + textMinutesWidth / 2 -  minuteWidth / 2, center + AppUtils.dipToPx(context, 5), paint);//分钟

        // Drawn at the small size and text color still set for the minute label, 40 dip below the
        // center; progress 37 shows "37%".
        String text = new StringBuilder(String.valueOf(progress)).append("%").toString();
        float textWidth = paint.measureText(text);
        canvas.drawText(text, center - textWidth / 2, center + AppUtils.dipToPx(context, 40), paint);
        paint.setStrokeWidth(roundWidth);


        paint.setColor(cricleProgressColor);
        RectF oval = new RectF(center - radius, center - radius, center
                + radius, center + radius);


        // No code here assigns style, so it stays 0 and the ring branch runs; progress 25 of max
        // 100 sweeps 90 degrees.
        switch (style) {
            case STYLE_RING:
                paint.setStyle(Paint.Style.STROKE);
                // Integer math. A max of 0 draws no arc.
                if (max != 0) {
                    canvas.drawArc(oval, 270, progress * 360 / max, false, paint); //根据进度画圆弧
                }
                break;

            case STYLE_SOLID:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0 && max != 0) {
                    canvas.drawArc(oval, 270, progress * 360 / max, true, paint);
                }
                break;
        }
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public synchronized void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate queues the redraw on the UI thread, so this may be called from another
        // thread; the redraw also shows text stored by the other setters.
        postInvalidate();
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setSleepHour(String str) {
        sleepHours = str;
    }
    public void setSleepMinutes(String str) {
        sleepMinutes = str;
    }
}
