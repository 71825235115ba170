/*
 * Draws a circular gauge sized from the view's width: a ring centered at (width/2, width/2), a
 * string-resource label above the center, and a red arc from the top sweeping clockwise through
 * progress/max of a full turn. setProgress stores its value and queues a redraw from any thread;
 * the color and width setters only store theirs, which show at the next onDraw.
 */
package com.veltedor.views;

import android.annotation.SuppressLint;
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

public class CircleProgress extends View {
    private int cricleColor;
    private int cricleProgressColor;
    private float roundWidth;
    private int max;
    private int progress;
    private int style;
    private Paint paint;
    private Context context;
    /**
     * Set from the width on each draw and used for both x and y, so the view's height is not
     * consulted.
     */
    int center;
    int textColor;


    public static final int STYLE_SOLID = 1;
    public static final int STYLE_RING = 0;

    public CircleProgress(Context context) {
        this(context, null);
        this.context = context;
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    @SuppressLint("NewApi")
    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
        textColor = Color.parseColor("#4BFFFFFF") ;
        cricleColor = Color.parseColor("#4BFFFFFF");
        cricleProgressColor = Color.RED;
        roundWidth = AppUtils.dipToPx(context, 5);
        max = 100;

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
        // Inset by half the stroke so the ring stays inside the view: width 300 and a 10 px stroke
        // give center 150 and radius 145.
        int radius = (int) (center - roundWidth / 2);
        paint.setColor(cricleColor); //设置圆环的颜色
        // No style is set here: the paint is still STROKE from the constructor on the first draw
        // and from the ring branch after that.
        canvas.drawCircle(center, center, radius, paint); //画出圆环

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(AppUtils.dipToPx(context, 17));
        paint.setColor(textColor);
        String heartRateText = getResources().getString(R.string.heartrat);
        float heartRateTextWidth = paint.measureText(heartRateText);
        // The label's baseline sits 50 dip above the center, and x is shifted left by half its
        // measured width to center it.
        canvas.drawText(heartRateText, center - heartRateTextWidth / 2, center - AppUtils.dipToPx(context, 50), paint);

        //画进度条
        paint.setColor(cricleProgressColor);
        RectF oval = new RectF(center - radius, center - radius, center
                + radius, center + radius);


        // No code here assigns style, so it stays 0 and the ring branch runs.
        switch (style) {
            case STYLE_RING:
                paint.setStyle(Paint.Style.STROKE);
                // Integer math. With progress 37 and max 100, 37*360/100 = 133 degrees. A max of 0
                // draws no arc.
                if (max != 0) {
                    canvas.drawArc(oval, 270, progress * 360 / max, false, paint); //根据进度画圆弧
                }
                break;

        case STYLE_SOLID:
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // With useCenter true the sector is filled to the center; progress 0 skips the call.
            if (progress != 0 && max != 0) {
                canvas.drawArc(oval, 270, progress * 360 / max, true, paint);
                }
            break;
        }

    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * A max of 0 passes this check; onDraw then draws no arc.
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

    public synchronized void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate queues the redraw on the UI thread, so progress may be set from a
        // background thread.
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

    /**
     * onDraw uses this only for the radius; the paint's stroke width keeps the value set in the
     * constructor.
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

}
