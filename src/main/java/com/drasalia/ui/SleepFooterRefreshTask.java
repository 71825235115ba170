/*
 * Runs 100 ms after the sleep list is pulled up. Without a connection it ends the refresh and
 * shows one of three messages: no bound band, repeated connection failure, or band not found. With
 * a connection it clears isLocalSync and requests sleep data under the loading dialog.
 */
package com.drasalia.ui;

import android.widget.Toast;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;

class SleepFooterRefreshTask implements Runnable {
	final SleepFragment sleepFragment;

	SleepFooterRefreshTask(final SleepFragment sleepFragment) {
		super();
		this.sleepFragment = sleepFragment;
	}

	@Override
	public void run() {
		if (!MainApplication.serviceManager.isConnected()) {
			sleepFragment.refreshLayout.onFooterRefreshComplete();
			if (UserSettings.macAddress.equals(UserSettings.defaultMacAddress)) {
				Toast.makeText(sleepFragment.getActivity(),
						R.string.notbinddevice, Toast.LENGTH_LONG).show();
			} else {
				// A notFoundCount of three or more shows a plain failure toast instead of the
				// not-found prompt.
				if (((MainActivity) sleepFragment.getActivity()).notFoundCount > 2) {
					Toast.makeText(sleepFragment.getActivity(),
							R.string.connectfail, Toast.LENGTH_LONG).show();
				} else {
					((MainActivity) sleepFragment.getActivity())
							.showDeviceNotFound();
				}
			}
		} else {
			((MainActivity) sleepFragment.getActivity()).isLocalSync = false;
			sleepFragment.refreshLayout.onFooterRefreshComplete();
			sleepFragment.syncData(
					((MainActivity) sleepFragment.getActivity()).loadingDialog,
					true);
		}
	}
}
