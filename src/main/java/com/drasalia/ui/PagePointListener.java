/*
 * On a page change, records the page, calls syncData(false) and highlights the dot for the
 * selected page while resetting the others; with three dots and select 1, dot 1 is pressed and
 * dots 0 and 2 are normal.
 */
package com.drasalia.ui;

import com.veltedor.util.FragmentPageAdapter;
import com.xinruizhi.yitu.R;

class PagePointListener extends FragmentPageAdapter.PageChangeListener {

	private final MainActivity owner;

	PagePointListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSelected(int select) {
		super.onSelected(select);
		owner.currentPage = select;
		owner.syncData(false);
		for (int i = 0; i < owner.pointImages.length; i++) {
			if (i == select) {
				owner.pointImages[i].setBackgroundResource(R.drawable.point_press);
			} else {
				owner.pointImages[i].setBackgroundResource(R.drawable.point_nomal);
			}
		}
	}

}
