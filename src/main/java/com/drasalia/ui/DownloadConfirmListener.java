/*
 * Confirm handler for the new-firmware dialog that MainHandler builds for code 4. It shows the
 * binding loading dialog with the download message, then starts a DownloadThread for the transfer.
 */
package com.drasalia.ui;

import android.content.DialogInterface;

import com.xinruizhi.yitu.R;

class DownloadConfirmListener implements DialogInterface.OnClickListener{
	final MainHandler handler;

    DownloadConfirmListener(MainHandler handler) {
        this.handler = handler;
    }

	@Override
	public void onClick(DialogInterface di, int i) {
		handler.activity.bindingLoadingDialog.setMessage(handler.activity.getString(R.string.downfile));
		handler.activity.bindingLoadingDialog.show();
		// The thread reports back through uiHandler with code 6, 7 or 10.
		new DownloadThread(this).start();
	}

}
