/*
 * Handles a dialog button press by opening the system accessibility settings screen from the
 * message activity it holds, whichever button was pressed.
 */
package com.drasalia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class AccessibilitySettingsListener implements DialogInterface.OnClickListener {

	private final MessageActivity owner;

	AccessibilitySettingsListener(MessageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
	}

}
