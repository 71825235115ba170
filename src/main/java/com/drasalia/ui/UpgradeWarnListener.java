/*
 * OK handler for the firmware upgrade warning dialog; pressing it also finishes the update screen.
 */
package com.drasalia.ui;

import android.content.DialogInterface;

class UpgradeWarnListener implements DialogInterface.OnClickListener {

	private final UpgradeHandler owner;

	UpgradeWarnListener(UpgradeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.finish();
	}

}
