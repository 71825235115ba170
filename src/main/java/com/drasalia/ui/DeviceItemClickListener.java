/*
 * Starts a DeviceConnectThread for each tapped list position; owner is package-visible so that
 * thread can reach the search screen.
 */
package com.drasalia.ui;

import android.view.View;
import android.widget.AdapterView;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {

	final SearchBluetooth owner;

	DeviceItemClickListener(SearchBluetooth owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
		new DeviceConnectThread(this, position).start();
	}

}
