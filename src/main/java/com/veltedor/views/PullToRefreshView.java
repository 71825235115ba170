package com.veltedor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xinruizhi.yitu.R;

/**
 * Container whose content can be pulled down to refresh (header) or up to load (footer). The
 * header and footer sit just outside its bounds and are shown by scrolling. A child that calls
 * requestDisallowInterceptTouchEvent(true) keeps its gesture: the pull is then never intercepted.
 */
public class PullToRefreshView extends FrameLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * While state is not IDLE, touches are refused and no pull is intercepted.
	 */
	private static final int IDLE = 0, HEADER_REFRESHING = 1, FOOTER_REFRESHING = 2;

	/**
	 * 50dp in pixels. A pull must scroll a full bar height to arm a refresh.
	 */
	private final int barHeight = (int) (50 * getResources().getDisplayMetrics().density);
	private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	private TextView header, footer;
	private View content;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private float downY;
	private int state = IDLE;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The content must be the only child from XML; both bars are appended after it.
		content = getChildAt(0);
		header = addBar(R.string.pull_to_refresh_pull_label);
		footer = addBar(R.string.pull_to_refresh_footer_pull_label);
	}

	private TextView addBar(int text) {
		TextView bar = new TextView(getContext());
		bar.setGravity(Gravity.CENTER);
		bar.setText(text);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
		return bar;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Super places every child at the top, so the bars are then moved outside the bounds.
		super.onLayout(changed, left, top, right, bottom);
		// The header lies above the top edge and the footer below the bottom edge.
		int height = bottom - top;
		header.layout(0, -barHeight, right - left, 0);
		footer.layout(0, height, right - left, height + barHeight);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The down point is kept here because onTouchEvent misses the DOWN when a child takes it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && state == IDLE) {
			// Takes the gesture only when the content can't scroll further that way.
			float dy = ev.getY() - downY;
			// Positive dy is a downward pull. canScrollVertically(-1) false means the content is
			// at its top.
			return dy > touchSlop && !content.canScrollVertically(-1)
					|| dy < -touchSlop && !content.canScrollVertically(1);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A second pull can't start until the matching complete call returns the state to IDLE.
		if (state != IDLE) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Half the finger's travel, so the pull feels heavy.
			int scroll = (int) (downY - ev.getY()) / 2;
			scrollTo(0, scroll);
			// Same threshold as ACTION_UP, so the label says release exactly when letting go would
			// refresh.
			header.setText(scroll <= -barHeight ? R.string.pull_to_refresh_release_label
					: R.string.pull_to_refresh_pull_label);
			footer.setText(scroll >= barHeight ? R.string.pull_to_refresh_footer_release_label
					: R.string.pull_to_refresh_footer_pull_label);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Past the threshold without a listener, the view just snaps back to 0.
			if (getScrollY() <= -barHeight && headerListener != null) {
				refresh();
			} else if (getScrollY() >= barHeight && footerListener != null) {
				// The view stays scrolled by one bar, showing the footer until
				// onFooterRefreshComplete.
				state = FOOTER_REFRESHING;
				scrollTo(0, barHeight);
				footer.setText(R.string.pull_to_refresh_footer_refreshing_label);
				footerListener.onFooterRefresh(this);
			} else {
				scrollTo(0, 0);
			}
			return true;
		}
		return false;
	}

	/**
	 * Starts a header refresh as if the view had been pulled down.
	 */
	public void refresh() {
		// The listener must be set, because it is called without a check. State is set before the
		// call, so a listener that completes at once leaves the view IDLE.
		state = HEADER_REFRESHING;
		scrollTo(0, -barHeight);
		header.setText(R.string.pull_to_refresh_refreshing_label);
		headerListener.onHeaderRefresh(this);
	}

	public void onHeaderRefreshComplete() {
		state = IDLE;
		scrollTo(0, 0);
		header.setText(R.string.pull_to_refresh_pull_label);
	}

	public void onFooterRefreshComplete() {
		state = IDLE;
		scrollTo(0, 0);
		footer.setText(R.string.pull_to_refresh_footer_pull_label);
	}

	/**
	 * Ends only a header refresh. A footer refresh needs onFooterRefreshComplete.
	 */
	public void onRefreshComplete() {
		onHeaderRefreshComplete();
	}
}
