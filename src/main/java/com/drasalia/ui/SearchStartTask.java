package com.drasalia.ui;

/**
 * Scan timeout: stops scanning and resets the search UI.
 */
class SearchStartTask implements Runnable {

	private final SearchBluetooth owner;

	SearchStartTask(SearchBluetooth owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		MainApplication.serviceManager.stopScan();
		owner.handler.sendEmptyMessage(7);
	}

}
