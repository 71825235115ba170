/*
 * Stops the device scan, then posts 7 so the search screen resets its animation and text.
 */
package com.drasalia.ui;

class StopScanTask implements Runnable {

	private final SearchBluetooth owner;

	StopScanTask(SearchBluetooth owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		MainApplication.serviceManager.stopScan();
		owner.handler.sendEmptyMessage(7);
	}

}
