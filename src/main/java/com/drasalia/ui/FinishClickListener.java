/*
 * Click handler that closes the firmware update screen by finishing its activity.
 */
package com.drasalia.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	private final NodicFwUpdateActivity owner;

	FinishClickListener(NodicFwUpdateActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
