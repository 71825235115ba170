package com.veltedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain Application keeps the app's own application class from starting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentPageAdapterTest {

	public static class Page extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
			// Any view will do; the test only checks where it is attached.
			return new TextView(getActivity());
		}
	}

	@Test
	public void pagesTwoFragmentsAndReportsTheSelectedOne() {
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		ViewPager pager = new ViewPager(activity);
		activity.setContentView(pager);
		List<Fragment> pages = new ArrayList<Fragment>();
		pages.add(new Page());
		pages.add(new Page());
		final List<Integer> selected = new ArrayList<Integer>();
		FragmentPageAdapter adapter = new FragmentPageAdapter(activity.getSupportFragmentManager(), pager, pages);
		adapter.setListener(new FragmentPageAdapter.PageChangeListener() {
			@Override
			public void onSelected(int position) {
				selected.add(position);
			}
		});
		// The pager adds the fragments' views only after it has been measured and laid out.
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);

		assertTrue(pages.get(0).isAdded() && pages.get(1).isAdded());
		// The second page is attached too, not only the one in view.
		assertEquals(pager, pages.get(1).getView().getParent());

		// With no smooth scroll the selection happens at once, so it can be asserted right away.
		pager.setCurrentItem(1, false);
		assertEquals(1, adapter.getCurrentPosition());
		assertEquals(1, (int) selected.get(0));
		// The visible hint follows the selected page.
		assertFalse(pages.get(0).getUserVisibleHint());
		assertTrue(pages.get(1).getUserVisibleHint());
	}
}
