/*
 * Dialog key listener that returns true for every key, so the dialog consumes all keys, Back
 * included.
 */
package com.drasalia.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyConsumeListener implements DialogInterface.OnKeyListener{
	final MainHandler handler;

    KeyConsumeListener(MainHandler handler) {
        this.handler = handler;
    }

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return true;
	}
}
