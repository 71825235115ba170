/*
 * Applies a bind outcome to the search screen: position 1 counts as success and any other value as
 * failure, and in model 1 a note of the outcome is also uploaded.
 */
package com.drasalia.ui;

import com.veltedor.config.UserSettings;

class BindResultTask implements Runnable {

	private final int position;
	private final SearchBluetooth owner;

	BindResultTask(SearchBluetooth owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		if (position == 1) {
			owner.scanning = false;
			if (UserSettings.model == 1) {
				owner.startBindUpload("binding watch succ");
				owner.scanning = false;
			}
		} else {
			// A failure that arrives after scanning has been cleared is ignored.
			if (owner.scanning) {
				owner.handler.sendEmptyMessage(2);
				if (UserSettings.model == 1) {
					owner.startBindUpload("binding watch fail");
				}
			}
		}
	}

}
