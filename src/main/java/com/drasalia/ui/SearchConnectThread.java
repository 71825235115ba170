package com.drasalia.ui;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;

/**
 * Background thread that sends the user's bound band to the server, using the uid, MAC address and
 * card number held in UserSettings.
 */
class SearchConnectThread extends Thread {
	final SearchBluetooth searchActivity;

	SearchConnectThread(final SearchBluetooth searchbluetooth) {
		super();
		searchActivity = searchbluetooth;
	}

	@Override
	public void run() {
		// Reads the static settings at run time, so it sends whatever values are current when the
		// thread starts.
		ApiClient.bindBand(UserSettings.uid, UserSettings.macAddress,
				UserSettings.cardno);
	}
}
