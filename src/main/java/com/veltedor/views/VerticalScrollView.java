/*
 * A ScrollView that takes a gesture from its children only when ScrollView would intercept it and
 * the gesture detector also finds the scroll at least as vertical as horizontal. Fading edges are
 * off in every constructor.
 */
package com.veltedor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

	private GestureDetector gestureDetector = new GestureDetector(new VerticalScrollListener());
	
	View.OnTouchListener touchListener;

	public VerticalScrollView(Context context) {
		super(context);
		setFadingEdgeLength(0);
	}

	public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setFadingEdgeLength(0);
	}

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFadingEdgeLength(0);
	}
	
    /**
     * Because && short-circuits, the gesture detector sees an event only when ScrollView's own
     * check already returned true for it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Intercept only when the gesture is mainly vertical

        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);

    }

    class VerticalScrollListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Ties count as vertical: moving 10 px on each axis returns true.
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }

    }

}
