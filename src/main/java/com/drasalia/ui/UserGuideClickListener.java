/*
 * Closes the user guide screen on any click of the view it is attached to.
 */
package com.drasalia.ui;

import android.view.View;

class UserGuideClickListener implements View.OnClickListener {
	final UserGuide guideActivity;

	UserGuideClickListener(final UserGuide guideActivity) {
		super();
		this.guideActivity = guideActivity;
	}

	@Override
	public void onClick(final View v) {
		guideActivity.finish();
	}
}
