/*
 * Dialog button handler for the main screen whose onClick does nothing, whichever button is
 * pressed.
 */
package com.drasalia.ui;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	private final MainActivity owner;

	EmptyDialogClickListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
