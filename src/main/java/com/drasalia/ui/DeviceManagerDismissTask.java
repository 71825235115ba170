/*
 * Runnable that dismisses the DeviceManager loading dialog and then calls refreshDeviceState on
 * it.
 */
package com.drasalia.ui;

class DeviceManagerDismissTask implements Runnable{
	final DeviceManager manager;

    DeviceManagerDismissTask(DeviceManager manager) {
        this.manager = manager;
    }

	@Override
	public void run() {
		manager.loadingDialog.dismiss();
		manager.refreshDeviceState();
	}

}
