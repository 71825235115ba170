/*
 * Closes the sport detail screen's share popup on any click. The popup then fires its dismiss
 * listener, if one is set.
 */
package com.drasalia.ui;

import android.view.View;

class SportPopupClickListener implements View.OnClickListener {
	final ToadySportActivity sportActivity;

	SportPopupClickListener(
			final ToadySportActivity sportActivity) {
		super();
		this.sportActivity = sportActivity;
	}

	@Override
	public void onClick(final View v) {
		sportActivity.sharePopup.dismiss();
	}

}
