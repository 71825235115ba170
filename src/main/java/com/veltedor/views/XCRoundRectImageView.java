package com.veltedor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that draws its image inside a rectangle with rounded corners.
 */
public class XCRoundRectImageView extends ImageView {

	/**
	 * 10dp in pixels, fixed at construction. At density 3 this is 30px.
	 */
	private final float radius = 10 * getResources().getDisplayMetrics().density;
	private final Path path = new Path();

	public XCRoundRectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rebuilt each draw, so the clip follows size changes.
		path.reset();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		canvas.clipPath(path);
		// The background is drawn before onDraw, so only the image is clipped to the rounded
		// shape.
		super.onDraw(canvas);
	}
}
