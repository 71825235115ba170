package com.veltedor.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical list of items with the current one in the middle band. Dragging moves the current item
 * by one for each item height the finger travels.
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	/**
	 * Text is half this height. The view asks for five items of height, 200dp.
	 */
	private final float itemHeight = 40 * getResources().getDisplayMetrics().density;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ArrayWheelAdapter<?> adapter;
	private int currentItem, downItem;
	private float downY, offset;
	WheelListener listener;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(itemHeight / 2);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setWheelListener(WheelListener listener) {
		this.listener = listener;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Not clamped here, so callers must pass an index within the adapter's items.
	 */
	public void setCurrentItem(int index) {
		int old = currentItem;
		currentItem = index;
		invalidate();
		if (old != index) {
			notifyChanged(old, index);
		}
	}

	void notifyChanged(int oldValue, int newValue) {
		if (listener != null) {
			listener.onWheelChanged(this, oldValue, newValue);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize keeps five item heights unless the parent's spec is smaller or exact.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		paint.setColor(0x22000000);
		canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
		// Ascent is negative, so this shifts the baseline to centre the text on its slot.
		float baseline = -(paint.ascent() + paint.descent()) / 2;
		// An adapter must be set before the first draw.
		for (int i = 0; i < adapter.items.length; i++) {
			paint.setColor(i == currentItem ? 0xFF222222 : 0xFF9E9E9E);
			canvas.drawText(String.valueOf(adapter.items[i]), getWidth() / 2f,
					centerY + (i - currentItem) * itemHeight + offset + baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops parents, such as PullToRefreshView, from taking the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			downY = event.getY();
			downItem = currentItem;
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging down brings earlier items to the middle.
			float moved = event.getY() - downY;
			// With 80px items, a 100px drag down rounds 1.25 to 1, so the item before downItem
			// becomes current.
			int item = downItem - Math.round(moved / itemHeight);
			item = Math.max(0, Math.min(adapter.items.length - 1, item));
			// The remainder is 100 - 80 = 20px. At either end of the list, the text moves at most
			// half an item past.
			offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, moved - (downItem - item) * itemHeight));
			setCurrentItem(item);
			break;
		default:
			// On up or cancel the text snaps back to its slot. The current item stays.
			offset = 0;
			invalidate();
		}
		return true;
	}
}
