/*
 * Callback that ItemClickListener invokes with the newly selected SleepAdapter row.
 */
package com.veltedor.views;

public interface OnItemSelectListener {

     void onItemSelected(int position);
}
