/*
 * Draws a circular sleep-progress dial: a ring of 120 tick bitmaps, each 3 degrees apart, with a
 * sleep icon, a dimmed "today's sleep" label and a centered hours/minutes readout inside it.
 * setCurrentRadian takes a fraction of a full turn, stores it as radians and redraws; onDraw turns
 * that angle into how many ticks are white and into currentTime. onMeasure must run before onDraw,
 * because it sets the center point and dotY that place the ticks. The hour and minute strings come
 * from setters, and only the angle survives a save and restore of the view state.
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

public class SleepCircleView extends View {
    private static final String TAG = "CircleTimerView";

    /**
     * Keys for the Bundle built in onSaveInstanceState; onRestoreInstanceState must read back with
     * the same keys.
     */
    private static final String KEY_INSTANCE_STATUS = "instance_status";
    private static final String KEY_STATUS_RADIAN = "status_radian";

    /**
     * The sizes below are in dp and are turned into pixels once in init; the color constants are
     * ARGB.
     */
    private static final float OFFSET_SMALL = 5;
    // 文字大小
    private static final float TEXT_SIZE_LABEL = 14;
    private static final float TEXT_SIZE_MEDIUM = 10;
    // 圆圈上的小圆点半径
    private static final float RADIUS = 15;
    // 外圆弧宽度
    private static final float STROKE_WIDTH = 1;
    // 文字画笔线宽
    private static final float STROKE_THIN = 1.5f;
    private static final float SHADOW_RADIUS = 2;
    private static final float SHADOW_DX = 0;
    private static final float SHADOW_DY = 0;

    private static final float TEXT_SIZE_LARGE = 50;
    private static final float TEXT_SIZE_SMALL_LABEL = 14;

    // 外圆弧颜色
    private static final int ARC_COLOR_DEFAULT = 0xFFE9E2D9;
    // 圆圈上的小圆点颜色
    private static final int COLOR_WHITE = 0xFFFFFFFF;

    private final static int TRANSLUCENT_COLOR = 0x99866A60;
    private static final int GREY_COLOR = 0xFF909090;
    private static final int ACCENT_COLOR = 0xFFFA7777;

    // semi transparent
    private static final int OVERLAY_COLOR = 0x80FA7777;

    private static final int DEFAULT_BG_COLOR = 0x99000000;

    //画笔对象
    private Paint arcPaint;
    private Paint textPaint;
    private Paint bitmapPaint;
    private Paint dotPaint;//圆点画笔
    private Paint numberPaint;//tick number画笔
    private Paint bigNumberPaint;//大数字画笔
    private Paint smallTextPaint;//小说明文字画笔
    private Paint ambientPaint;//半透明大文字画笔

    private float tickOffset;//tick偏移量
    private float numberTextSize;//number文字大小
    private float labelTextSize;//label文字大小
    private float strokeWidthThin;//文字画笔线宽
    private float dotRadius;//指示点半径
    private float arcStrokeWidth;//弧线宽度
    private float dotShadowRadius;//指示点阴影半径
    private float dotShadowDx;//指示点阴影，水平方向偏移
    private float dotShadowDy;//指示点阴影，竖直方向偏移
    private float bigTextSize;//大数字文字大小
    private float smallTextSize;//小说明文字大小

    private int arcColor;//弧线颜色
    private int dotColor;//指示点颜色
    private int textColor;
    private int bitmapColor;
    private int numberColor;//tick number文字颜色
    private int dotShadowColor;//指示点阴影颜色
    private int bigNumberColor;//大数字文字颜色
    private int smallTextColor;//小说明文字颜色

    /**
     * Set in onMeasure to half the spec width and height, so both stay 0 until the first measure;
     * every tick is rotated around this point.
     */
    private float centerX;
    private float centerY;
    /**
     * Set in onMeasure; onDraw puts the top of each tick at measuredHeight/2 - dotY +
     * arcStrokeWidth/2 + tickOffset.
     */
    private float dotY;
    /**
     * currentRadian scaled so that a full turn (2π) gives 3600 and π gives 1800, cast down to int;
     * recomputed in onDraw and onRestoreInstanceState.
     */
    private int currentTime;

    /**灰色线条图*/
    Bitmap greyLineBitmap;
    /**白色线条图*/
    Bitmap whiteLineBitmap;

    Bitmap sleepBitmap;

    /**
     * Half of getWidth(), from int division, so an odd width drops half a pixel; the icon and all
     * text are placed from it.
     */
    float halfWidth;

    /**
     * Progress angle in radians: 0 to 2π when setCurrentRadian gets a fraction from 0 to 1.
     */
    private float currentRadian = 0;

    /**
     * Drawn as given in the large readout; the setters don't call invalidate, so a new value
     * appears at the next redraw.
     */
    String sleepHour = "0";
    String sleepMinute = "0";




    /**
     * The shorter constructors chain here, so init runs for every construction path.
     */
    public SleepCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SleepCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepCircleView(Context context) {
        this(context, null);
    }


    /**
     * 初始化使用到的相关对象
     */
    private void init() {
        // Each dp constant goes through TypedValue.applyDimension with the display metrics, so
        // sizes scale with screen density.
        tickOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, OFFSET_SMALL,
                this.getContext().getResources().getDisplayMetrics());
        numberTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_MEDIUM,
                this.getContext().getResources().getDisplayMetrics());
        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LABEL,
                this.getContext().getResources().getDisplayMetrics());
        strokeWidthThin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_THIN,
                this.getContext().getResources().getDisplayMetrics());
        strokeWidthThin = AppUtils.dipToPx(getContext(), 2);
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RADIUS,
                this.getContext().getResources().getDisplayMetrics());
        arcStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH,
                this.getContext().getResources().getDisplayMetrics());
        dotShadowRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SHADOW_RADIUS,
                this.getContext().getResources().getDisplayMetrics());
        dotShadowDx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SHADOW_DX,
                this.getContext().getResources().getDisplayMetrics());
        dotShadowDy = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SHADOW_DY,
                this.getContext().getResources().getDisplayMetrics());
        bigTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_LARGE,
                this.getContext().getResources().getDisplayMetrics());
        smallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_SMALL_LABEL,
                this.getContext().getResources().getDisplayMetrics());


        arcColor = ARC_COLOR_DEFAULT;
        dotColor = COLOR_WHITE;
        textColor = COLOR_WHITE;
        bitmapColor = COLOR_WHITE;
        numberColor = TRANSLUCENT_COLOR;
        dotShadowColor = GREY_COLOR;
        bigNumberColor = ACCENT_COLOR;
        smallTextColor = DEFAULT_BG_COLOR;



        //实例化画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bigNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ambientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        //初始化弧形画笔
        arcPaint.setColor(arcColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        //初始化圆圈圆点画笔
        dotPaint.setColor(dotColor);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setShadowLayer(dotShadowRadius, dotShadowDx, dotShadowDy, dotShadowColor);
        //初始化文字画笔
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(strokeWidthThin);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(MainApplication.typeface);
        //初始化图片画笔
        bitmapPaint.setColor(bitmapColor);
        bitmapPaint.setStrokeWidth(strokeWidthThin);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setTypeface(MainApplication.typeface);
        //初始化数字画笔
        numberPaint.setColor(numberColor);
        numberPaint.setTextSize(numberTextSize);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        //初始化大数字画笔
        bigNumberPaint.setColor(bigNumberColor);
        bigNumberPaint.setTextSize(bigTextSize);
        bigNumberPaint.setTextAlign(Paint.Align.CENTER);
        //初始化小说明文字画笔
        smallTextPaint.setColor(smallTextColor);
        smallTextPaint.setTextSize(smallTextSize);
        smallTextPaint.setTextAlign(Paint.Align.CENTER);

        //初始化半透明大文字画笔
        ambientPaint.setColor(OVERLAY_COLOR);
        ambientPaint.setTextAlign(Paint.Align.CENTER);
        ambientPaint.setTextSize(bigTextSize);

        // The three bitmaps are loaded once here, not per frame; each cast needs the resource to
        // be a BitmapDrawable or a ClassCastException is thrown.
        greyLineBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.greyline)).getBitmap();
        whiteLineBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.whiteline)).getBitmap();
        sleepBitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.sleep)).getBitmap();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        halfWidth = getWidth() / 2;
        // Example: setCurrentRadian(0.25) stores π/2, giving 60/(2π)·(π/2)·60 = 900.
        currentTime = (int) (60 / (2 * Math.PI) * currentRadian * 60);

        canvas.save();
        //画刻度，已走过的部分用白色
        for (int i = 0; i < 120; i++) {
            // The inner save and restore keep each rotation at exactly i*3 degrees; without them
            // the rotations would add up from tick to tick.
            canvas.save();
            canvas.rotate(i * 3, centerX, centerY);

            // Ticks up to the progress angle are white, the rest grey. At 180 degrees, ticks 0 to
            // 60 pass (60*3 = 180), giving 61 white ticks; at angle 0, tick 0 is still white.
            if (i * 3 <= Math.toDegrees(currentRadian)) {
                // The bitmap's left edge sits at centerX. With the default sizes in a square view,
                // the top lands 10 dp below the top edge: dotY is width/2 - 4.5 dp, plus 0.5 dp
                // half stroke and 5 dp offset.
                canvas.drawBitmap(whiteLineBitmap,
                        centerX,
                        getMeasuredHeight() / 2 - dotY + arcStrokeWidth / 2
                                + tickOffset,
                        bitmapPaint);
            } else {
                canvas.drawBitmap(greyLineBitmap,
                        centerX,
                        getMeasuredHeight() / 2 - dotY + arcStrokeWidth / 2
                                + tickOffset,
                        bitmapPaint);
            }
            canvas.restore();
        }
        // After this restore the canvas is unrotated; the sleep icon is centered on centerX with
        // its top at halfWidth minus AppUtils.dipToPx(getContext(), 95).
        canvas.restore();

        /**
         * 画睡眠图标
         */
        canvas.drawBitmap(sleepBitmap, centerX - sleepBitmap.getWidth() / 2, halfWidth -  AppUtils.dipToPx(getContext(), 95), bitmapPaint);
        // Alpha 100 of 255 dims only the label; it is set back to 255 after drawing so the readout
        // is opaque.
        textPaint.setAlpha(100);

        String todayText = getContext().getString(R.string.todaysleep);
        textPaint.setTextSize(AppUtils.dipToPx(getContext(), 15));
        float todayTextWidth = textPaint.measureText(todayText);

        canvas.drawText(todayText, halfWidth - todayTextWidth / 2 , halfWidth - AppUtils.dipToPx(getContext(), 30), textPaint);
        textPaint.setAlpha(255);

        // The four parts are measured first at the same sizes used to draw them, 50 for numbers
        // and 20 for labels, so the widths match the drawn text.
        textPaint.setTextSize(AppUtils.dipToPx(getContext(), 50));
        String textHours = sleepHour;
        float textHoursWidth = textPaint.measureText(textHours);



        String hour = getResources().getString(R.string.hour);
        textPaint.setTextSize(AppUtils.dipToPx(getContext(), 20));
        float hourWidth = textPaint.measureText(hour);



        String textMinutes = sleepMinute;
        textPaint.setTextSize(AppUtils.dipToPx(getContext(), 50));
        float textMinutesWidth = textPaint.measureText(textMinutes);



        String minute = getResources().getString(R.string.minute);
        textPaint.setTextSize(AppUtils.dipToPx(getContext(), 20));
        float minuteWidth = textPaint.measureText(minute);


        textPaint.setTextSize(AppUtils.dipToPx(getContext(), 50));
        // textPaint keeps its default left alignment, so each x is a left edge: halfWidth minus
        // half the total width plus the widths before it. With widths 60, 20, 60, 20 and halfWidth
        // 200, the parts start at 120, 180, 200 and 260. All baselines are halfWidth plus 15 via
        // dipToPx, so the vertical spot also comes from the width.
        canvas.drawText(textHours, halfWidth - textHoursWidth / 2 - hourWidth / 2 - textMinutesWidth/2 - minuteWidth/2, halfWidth + AppUtils.dipToPx(getContext(), 15), textPaint);
        textPaint.setTextSize(AppUtils.dipToPx(getContext(), 20));
        canvas.drawText(hour, halfWidth + textHoursWidth / 2 - hourWidth / 2 - textMinutesWidth/2 - minuteWidth/2, halfWidth + AppUtils.dipToPx(getContext(), 15), textPaint);
        textPaint.setTextSize(AppUtils.dipToPx(getContext(), 50));
        canvas.drawText(textMinutes, halfWidth + textHoursWidth / 2 + hourWidth / 2 - textMinutesWidth/2 - minuteWidth/2, halfWidth + AppUtils.dipToPx(getContext(), 15), textPaint);
        textPaint.setTextSize(AppUtils.dipToPx(getContext(), 20));
        canvas.drawText(minute, halfWidth + textHoursWidth / 2 + hourWidth / 2 + textMinutesWidth/2 - minuteWidth/2, halfWidth + AppUtils.dipToPx(getContext(), 15), textPaint);


        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used as given, whatever the spec mode, and replace whatever
        // super.onMeasure set.
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // With the default dp values, 7 + 5 + 1 = 13 is below 15 + 2 = 17, so the else branch
        // runs: dotY = width/2 - (17 - 5 - 7 - 0.5) dp = width/2 - 4.5 dp.
        if ((labelTextSize / 2 + tickOffset + arcStrokeWidth) >= (dotRadius + dotShadowRadius)) {
            dotY = viewWidth / 2 - (arcStrokeWidth / 2);
        } else {
            dotY = viewWidth / 2 - (dotRadius + dotShadowRadius - tickOffset - labelTextSize / 2 - arcStrokeWidth / 2);
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the parent View's state and the angle are stored; the hour and minute strings must
        // be set again after a restore.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_INSTANCE_STATUS, super.onSaveInstanceState());
        bundle.putFloat(KEY_STATUS_RADIAN, currentRadian);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle did not come from onSaveInstanceState here, so it goes to
        // View unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable instanceState = bundle.getParcelable(KEY_INSTANCE_STATUS);
            super.onRestoreInstanceState(instanceState);
            currentRadian = bundle.getFloat(KEY_STATUS_RADIAN);
            // Same formula as onDraw, so getCurrentTime is correct even before the next draw.
            currentTime = (int) (60 / (2 * Math.PI) * currentRadian * 60);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }



    /*********************getters or setters****************************/

    public int getCurrentTime() {
        // Returns the value from the last draw or restore; setCurrentRadian alone does not update
        // it until onDraw runs.
        return currentTime;
    }

    public void setCurrentRadian(float currentRadian) {
        // The argument is a fraction of a full turn: 0.5 becomes π, which whitens ticks up to 180
        // degrees. invalidate schedules the redraw that also refreshes currentTime.
        this.currentRadian = (float) (2 * Math.PI * currentRadian);
        invalidate();
    }

    public void setSleepHour(String hour) {
        // No invalidate here; call setCurrentRadian or invalidate afterwards to show the new value
        // at once.
        sleepHour = hour;
    }

    public void setSleepMinute(String minute) {
        sleepMinute = minute;
    }

}
