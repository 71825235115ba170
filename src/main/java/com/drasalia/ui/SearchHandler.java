/*
 * Applies search-screen events on the UI thread by message code: 0 connects to the chosen device
 * and shows the loading dialog with a 20-second timeout and the bind-fail text as its timeout
 * message, 1 asks to confirm the connection, 2 reports a failed bind and restarts scanning, 6
 * refreshes the list and 7 stops the search animation.
 */
package com.drasalia.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.xinruizhi.yitu.R;

class SearchHandler extends Handler {

	private final SearchBluetooth owner;

	SearchHandler(SearchBluetooth owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			MainApplication.serviceManager.connect(owner.lastDevice.getAddress());
			owner.loadingDialog.setTimeoutSeconds(20);
			owner.loadingDialog.setTimeoutMessage(owner.getString(R.string.bindfail));
			owner.loadingDialog.show();
			break;
		case 1:
			Toast.makeText(owner.getApplicationContext(), R.string.confireconnect, Toast.LENGTH_LONG).show();
			break;
		case 2:
			owner.loadingDialog.dismiss();
			Toast.makeText(owner.getApplicationContext(), R.string.bindfail, 100).show();
			owner.scanning = false;
			owner.startScan();
			break;
		case 6:
			owner.adapter.notifyDataSetChanged();
			break;
		case 7:
			owner.animImage.clearAnimation();
			owner.searchText.setText(R.string.search_click);
			break;
		}
	}

}
