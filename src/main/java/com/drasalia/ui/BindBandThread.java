package com.drasalia.ui;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;

/**
 * Background thread that sends the user's bound band to the server: the address of the band
 * tapped on the search screen, with the uid and card number held in UserSettings.
 */
class BindBandThread extends Thread {
	final SearchBluetooth searchActivity;

	BindBandThread(final SearchBluetooth searchActivity) {
		super();
		this.searchActivity = searchActivity;
	}

	/**
	 * Runs off the main thread because bindBand sends to the server. lastDevice must be set before
	 * start(), or getAddress() throws here.
	 */
	@Override
	public void run() {
		// The band has not confirmed yet, so UserSettings.macAddress still holds the previous band.
		ApiClient.bindBand(UserSettings.uid, searchActivity.lastDevice.getAddress(),
				UserSettings.cardno);
	}
}
