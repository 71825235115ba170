/*
 * Handles a click on one SleepAdapter row: if that row is not already selected, its position
 * becomes selectedPosition, the adapter redraws the selection, and the adapter's listener, if any,
 * is told. Clicking the selected row does nothing.
 */
package com.veltedor.views;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final SleepAdapter adapter;
	private final int position;

	ItemClickListener(SleepAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (position != adapter.selectedPosition) {
			adapter.selectedPosition = position;
			adapter.selectItem(adapter.selectedPosition);
			if (adapter.itemSelectListener != null) {
				adapter.itemSelectListener.onItemSelected(adapter.selectedPosition);
			}
		}
	}
}
