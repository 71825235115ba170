/*
 * Backs a ViewPager with a fixed list of support fragments and tracks which page is shown. The
 * constructor registers itself as both the pager's adapter and its page-change listener. On first
 * use, instantiateItem adds a fragment to the FragmentManager with no container, then places the
 * fragment's root view in the pager; that view is also the key the pager uses. Page changes move
 * the user-visible hint from the old fragment to the new one and are passed on to an optional
 * PageChangeListener.
 */
package com.veltedor.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Fragment分页的适配器类
 */
public class FragmentPageAdapter extends PagerAdapter implements
		ViewPager.OnPageChangeListener {

	private FragmentManager fragmentManager = null;
	private ViewPager viewPager = null;
	private List<Fragment> fragments = null;
	private int currentPosition = 0;
	private PageChangeListener listener = null;

	public FragmentPageAdapter(FragmentManager fragmentManager,
			ViewPager viewPager, List<Fragment> fragments) {
		this.fragments = fragments;
		this.fragmentManager = fragmentManager;
		this.viewPager = viewPager;
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
		// Keeps one page on each side of the current one alive in the pager.
		viewPager.setOffscreenPageLimit(1);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view leaves the pager; the fragment stays added, so a later instantiateItem
		// puts the same view back.
		container.removeView(fragments.get(position).getView());
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		if (!fragment.isAdded()) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.add(fragment, fragment.getClass()
					.getSimpleName());
			transaction.commit();
			// Runs the add at once so that getView() has a view before the next lines use it.
			fragmentManager.executePendingTransactions();
		}
		// 切记，添加相应的View到容器中显示
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView());
		}
		return fragment.getView();
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public PageChangeListener getListener() {
		return listener;
	}

	public void setListener(PageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (listener != null)
			listener.onScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		// currentPosition starts at 0, so the first selection clears the hint on page 0; a page
		// not yet added keeps its hint as it was.
		fragments.get(currentPosition).setUserVisibleHint(false);
		if (fragments.get(position).isAdded())
			fragments.get(position).setUserVisibleHint(true);
		currentPosition = position;
		if (listener != null)
			listener.onSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null)
			listener.onScrollStateChanged(state);
	}

	/**
	 * Every callback is empty, so a subclass overrides only the ones it needs.
	 */
	public static class PageChangeListener {

		public void onScrollStateChanged(int state) {
		}

		public void onSelected(int position) {
		}

		public void onScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

	}

}
