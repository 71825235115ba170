/*
 * Closes the sleep detail screen's share popup on any click. The popup then fires its dismiss
 * listener, if one is set.
 */
package com.drasalia.ui;

import android.view.View;

class SleepPopupClickListener implements View.OnClickListener {

	final TodaySleepActivity todaySleepActivity;

	SleepPopupClickListener(
			final TodaySleepActivity todaySleepActivity) {
		super();
		this.todaySleepActivity = todaySleepActivity;
	}

	@Override
	public void onClick(final View v) {
		todaySleepActivity.sharePopup.dismiss();
	}

}
