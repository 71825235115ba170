/*
 * Click handler for the firmware update screen that ignores every click.
 */
package com.drasalia.ui;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	private final NodicFwUpdateActivity owner;

	EmptyClickListener(NodicFwUpdateActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

	}

}
