package com.drasalia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the new app version's download URL in any app that can view it.
 */
class UpdateInfoConfirmListener implements DialogInterface.OnClickListener {
	final MainHandler handler;
	final String url;

	UpdateInfoConfirmListener(MainHandler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// startActivity throws ActivityNotFoundException when no app can view the URL.
		handler.intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		handler.activity.startActivity(handler.intent);
	}

}
