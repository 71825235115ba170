/*
 * OK handler for the firmware upgrade success dialog; it finishes the update screen through the
 * handler's owner.
 */
package com.drasalia.ui;

import android.content.DialogInterface;

class UpgradeSuccessListener implements DialogInterface.OnClickListener {

	private final UpgradeHandler owner;

	UpgradeSuccessListener(UpgradeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.finish();
	}

}
