// Stand-in for SlidingMenu (com.slidingmenu.lib): a left and a right menu that the activity's
// content slides aside to show, opened and closed from code.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT_RIGHT = 2;
	public static final int SLIDING_CONTENT = 1;
	public static final int TOUCHMODE_NONE = 2;

	View content, menu, secondaryMenu, shown;
	Drawable shadow;
	int shadowWidth, offset;
	final Paint fade = new Paint();

	public SlidingMenu(Context context) {
		super(context);
	}

	// Both menus are always available and there is no dragging, as LEFT_RIGHT and
	// TOUCHMODE_NONE ask.
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
	}

	// Moves the activity's content into this view and puts this view in its place.
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		content = parent.getChildAt(0);
		parent.removeView(content);
		addView(content);
		parent.addView(this);
	}

	public void setShadowWidthRes(int res) {
		shadowWidth = getResources().getDimensionPixelSize(res);
	}

	public void setShadowDrawable(int res) {
		shadow = getResources().getDrawable(res);
	}

	public void setBehindOffsetRes(int res) {
		offset = getResources().getDimensionPixelSize(res);
	}

	// The part of the content left in view is dimmed by this much while a menu is open.
	public void setFadeDegree(float degree) {
		fade.setColor(((int) (degree * 255) << 24));
	}

	public void setMenu(int layout) {
		menu = addMenu(layout);
	}

	public void setSecondaryMenu(int layout) {
		secondaryMenu = addMenu(layout);
	}

	View addMenu(int layout) {
		View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
		view.setVisibility(GONE);
		addView(view, 0);
		return view;
	}

	public boolean isMenuShowing() {
		return shown != null;
	}

	public boolean isSecondaryMenuShowing() {
		return shown != null && shown == secondaryMenu;
	}

	public void showMenu() {
		show(menu, 1);
	}

	public void showSecondaryMenu() {
		show(secondaryMenu, -1);
	}

	public void toggle() {
		if (shown != null)
			show(null, 0);
		else
			showMenu();
	}

	// side 1 shows the given menu on the left, -1 on the right, 0 closes.
	void show(View view, int side) {
		if (shown != null)
			shown.setVisibility(GONE);
		shown = view;
		if (view != null) {
			LayoutParams params = (LayoutParams) view.getLayoutParams();
			params.leftMargin = side < 0 ? offset : 0;
			params.rightMargin = side > 0 ? offset : 0;
			view.setVisibility(VISIBLE);
		}
		// Jumps at once, while the library's SlidingMenu animates the slide.
		content.setTranslationX(side * (getWidth() - offset));
		invalidate();
	}

	// While a menu is open, a touch on the content still in view closes it.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float x = event.getX() - content.getTranslationX();
		if (shown != null && event.getAction() == MotionEvent.ACTION_DOWN && x >= 0 && x < getWidth()) {
			show(null, 0);
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shown == null)
			return;
		int left = (int) content.getTranslationX(), right = left + getWidth();
		canvas.drawRect(left, 0, right, getHeight(), fade);
		int edge = left > 0 ? left - shadowWidth : right;
		shadow.setBounds(edge, 0, edge + shadowWidth, getHeight());
		shadow.draw(canvas);
	}
}
