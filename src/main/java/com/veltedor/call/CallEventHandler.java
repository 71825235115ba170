/*
 * Turns call-event codes posted by the phone listener into call states sent through the
 * application's service manager. Codes 1 and 2 both send state 1, code 3 sends state 0, and any
 * other code is ignored.
 */
package com.veltedor.call;

import android.os.Handler;
import android.os.Message;

import com.drasalia.ui.MainApplication;

class CallEventHandler extends Handler{
	final PhoneCallListener listener;
	CallEventHandler(PhoneCallListener listener){
		super();
		this.listener=listener;
	}
    @Override
    public synchronized void handleMessage(Message msg) {
	    // Each case rechecks the connection, because it may drop between the time a code is posted
	    // and the time it is handled.
	    switch (msg.what) {
	        case 1: // incoming call, flash enabled
	            if (MainApplication.serviceManager.isConnected())
	                MainApplication.serviceManager.sendCallState(1);
	            break;
	        case 2: // incoming call
	            if (MainApplication.serviceManager.isConnected())
	                MainApplication.serviceManager.sendCallState(1);
	            break;
	        case 3: // call ended or answered
	            if (MainApplication.serviceManager.isConnected())
	                MainApplication.serviceManager.sendCallState(0);
	            break;
	        default:
	            break;
	    }
    }
}
