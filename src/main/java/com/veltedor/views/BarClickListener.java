/*
 * Handles a tap on the bar at one position. For a bar other than the selected one, it updates the
 * adapter's selection and redraws it, then reports the new position to the adapter's listener if
 * one is set.
 */
package com.veltedor.views;

import android.view.View;

class BarClickListener implements View.OnClickListener {

    private final int position;
    
    final BarChartAdapter adapter;

    BarClickListener(BarChartAdapter adapter , int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // Tapping the bar that is already selected does nothing, so the listener never fires twice
        // for the same selection.
        if(position!=adapter.selectedPosition)
        {
        	adapter.selectedPosition = position;
        	adapter.select(adapter.selectedPosition);
            if (adapter.listener != null) {
            	adapter.listener.onItemSelected(adapter.selectedPosition);
            }
        }
    }
}
