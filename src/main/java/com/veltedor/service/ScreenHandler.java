/*
 * Handles code 1 posted by NotifyAccessService by sending message alert 1, but only while the
 * service manager is connected. Other codes are ignored.
 */
package com.veltedor.service;

import android.os.Handler;
import android.os.Message;

import com.drasalia.ui.MainApplication;

class ScreenHandler extends Handler{
	final NotifyAccessService service;
	ScreenHandler(NotifyAccessService service){
		super();
		this.service=service;
	}
	@Override
	public void handleMessage(Message msg) {
		
		if(!MainApplication.serviceManager.isConnected())return;
		
		switch (msg.what) {
		case 1:
			MainApplication.serviceManager.sendMessageAlert(1);
			break;
		}
	}
}
