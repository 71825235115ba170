/*
 * Worker thread that downloads firmware from the activity's firmwareUrl through dataManager and
 * reports the result to the activity's uiHandler as a message code.
 */
package com.drasalia.ui;

import com.veltedor.config.UserSettings;

class DownloadThread extends Thread{
	final DownloadConfirmListener listener;

    DownloadThread(DownloadConfirmListener listener) {
        this.listener = listener;
    }

	@Override
	public void run(){
		// 从服务器端下载文件
		if(!UserSettings.pendingText.isEmpty()){
			// MainHandler sets pendingText from the device version. Code 6 means the download
			// succeeded and 7 means it failed; an empty value sends 10 instead.
			boolean dret = listener.handler.activity.dataManager.downloadFirmware(listener.handler.activity.firmwareUrl);
			if(dret)
				listener.handler.activity.uiHandler.sendEmptyMessage(6);
			else
				listener.handler.activity.uiHandler.sendEmptyMessage(7);
		} else{
			listener.handler.activity.uiHandler.sendEmptyMessage(10);
		}
	}
}
