package com.veltedor.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.al;
import android.support.v4.app.z;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ak;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Fragment分页的适配器类
 */
public class FragmentPageAdapter extends ak implements
		ViewPager.f {

	private z fragmentManager = null;
	private ViewPager viewPager = null;
	private List<Fragment> fragments = null;
	private int currentPosition = 0;
	private PageChangeListener listener = null;

	public FragmentPageAdapter(z fragmentManager,
			ViewPager viewPager, List<Fragment> fragments) {
		this.fragments = fragments;
		this.fragmentManager = fragmentManager;
		this.viewPager = viewPager;
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
		// Keeps one page on each side alive, so up to three fragment views exist at once.
		viewPager.setOffscreenPageLimit(1);
	}

	@Override
	public int b() {
		return fragments.size();
	}

	@Override
	public boolean a(View view, Object object) {
		// The page key returned from instantiation is the fragment's view itself, so identity
		// comparison is enough.
		return view == object;
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		// Only the view is removed; the fragment stays added to the manager, so coming back reuses
		// it.
		container.removeView(fragments.get(position).H());
	}

	@Override
	public Object a(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		// The fragment is added without a container and the pending transactions are run at once,
		// so its view exists before it is used below.
		if (!fragment.v()) {
			al transaction = fragmentManager
					.a();
			transaction.a(fragment, fragment.getClass()
					.getSimpleName());
			transaction.h();
			fragmentManager.c();
		}
		// 切记，添加相应的View到容器中显示
		if (fragment.H().getParent() == null) {
			container.addView(fragment.H());
		}
		return fragment.H();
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
	public void a(int position, float positionOffset,
			int positionOffsetPixels) {
		if (listener != null)
			listener.onScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void a(int position) {
		// The previous page is told first, then the new one only if it is already added, so the
		// flags follow the visible page.
		fragments.get(currentPosition).h(false);
		if (fragments.get(position).v())
			fragments.get(position).h(true);
		currentPosition = position;
		if (listener != null)
			listener.onSelected(position);
	}

	@Override
	public void b(int state) {
		if (listener != null)
			listener.onScrollStateChanged(state);
	}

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
