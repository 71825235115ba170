/*
 * Confirm handler for MainHandler's code 1 update dialog. It builds a VIEW intent for the
 * activity's updateUrl, stores it in the handler's intent field and starts it from the activity.
 */
package com.drasalia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateUrlClickListener implements DialogInterface.OnClickListener{
	final MainHandler handler;

    UpdateUrlClickListener(MainHandler handler) {
        this.handler = handler;
    }

	@Override
	public void onClick(DialogInterface di, int i) {
		// Opens updateUrl in any app that can view the URL.
		handler.intent = new Intent();  
        handler.intent.setAction("android.intent.action.VIEW");  
        Uri content_url = Uri.parse(handler.activity.updateUrl);  
        handler.intent.setData(content_url);
		handler.activity.startActivity(handler.intent);
	}

}
