/*
 * Runs 100 ms after the sport list is pulled up. Without a connection it ends the refresh and
 * shows one of three messages: no bound band, repeated connection failure, or band not found. With
 * a connection it clears isLocalSync and requests sport data under the loading dialog.
 */
package com.drasalia.ui;

import android.widget.Toast;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;

class SportFooterRefreshTask implements Runnable {
	final SportFragment sportFragment;

	SportFooterRefreshTask(final SportFragment sportFragment) {
		super();
		this.sportFragment = sportFragment;
	}

	@Override
	public void run() {
		if (!MainApplication.serviceManager.isConnected()) {
			sportFragment.refreshLayout.onFooterRefreshComplete();
			if (UserSettings.macAddress.equals(UserSettings.defaultMacAddress)) {
				Toast.makeText(sportFragment.getActivity(),
						R.string.notbinddevice, Toast.LENGTH_LONG).show();
			} else {
				// A notFoundCount of three or more shows a plain failure toast instead of the
				// not-found prompt.
				if (((MainActivity) sportFragment.getActivity()).notFoundCount > 2) {
					Toast.makeText(sportFragment.getActivity(),
							R.string.connectfail, Toast.LENGTH_LONG).show();
				} else {
					((MainActivity) sportFragment.getActivity())
							.showDeviceNotFound();
				}
			}
		} else {
			((MainActivity) sportFragment.getActivity()).isLocalSync = false;
			sportFragment.refreshLayout.onFooterRefreshComplete();
			sportFragment.syncData(
					((MainActivity) sportFragment.getActivity()).loadingDialog,
					true);
		}
	}
}
