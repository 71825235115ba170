/*
 * OK handler for the firmware upgrade error dialog; it finishes the update screen through the
 * handler's owner.
 */
package com.drasalia.ui;

import android.content.DialogInterface;

class UpgradeErrorListener implements DialogInterface.OnClickListener {

	private final UpgradeHandler owner;

	UpgradeErrorListener(UpgradeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.finish();
	}

}
