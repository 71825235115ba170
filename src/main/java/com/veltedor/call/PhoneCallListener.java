/*
 * Watches phone call state and, when call alerts are switched on, posts a code to a
 * CallEventHandler, which forwards the call state through the service manager. On ringing it
 * records the caller, replaces the number with a contact name, and picks code 1 or 2 from the
 * feature-list JSON. Idle and off-hook both post code 3. The static inCall flag is true only from
 * ringing until the next idle or off-hook.
 */
package com.veltedor.call;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.drasalia.ui.MainApplication;
import com.veltedor.config.UserSettings;

	public class PhoneCallListener extends PhoneStateListener {
	private String callerNumber;
	/**
	 * The handler is created during field initialisation, so it binds to the looper of the thread
	 * that constructs this listener.
	 */
	Handler handler = new CallEventHandler(this);
	public static boolean inCall;
	Context context;
	public PhoneCallListener(Context context) {
		super();
		this.context=context;
	}
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		// This check runs before any state handling, so with the switch off inCall is not updated
		// either.
		if(!UserSettings.phoneSwitch)return;
		if(MainApplication.serviceManager==null)return;
		
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE: //ended
			handler.sendEmptyMessage(3);
			inCall = false;
			break;
		case TelephonyManager.CALL_STATE_RINGING: //ringing = incoming
			callerNumber = incomingNumber;
			inCall = true;
			
			if (MainApplication.serviceManager.isConnected()){
	            if(callerNumber==null)callerNumber="";
	            /*** 电话号码转联系人称  */
	            callerNumber=lookupContactName(context);
	            
				// Code 1 is posted only when funScreen and funFlash are both "1". For example,
				// {"funScreen":"1","funFlash":"0"} or an empty list gives code 2.
				if( !UserSettings.funList.isEmpty()){
					JSONObject json=(JSONObject) JSONObject.parse(UserSettings.funList);
					if(json!=null&&json.get("funScreen").toString().equals("1")){
						if(json.get("funFlash").toString().equals("1")){
							handler.sendEmptyMessage(1);
						}else{
							handler.sendEmptyMessage(2);
						}						
					}else{
						handler.sendEmptyMessage(2);
					}
				}else{
					handler.sendEmptyMessage(2);
				}
				
			}
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK: //offhook = answered (incoming)
						// or dialing(outgoing)
			handler.sendEmptyMessage(3);
			inCall = false;
			break;
		}
	}
	
	/**
	 * Looks up the current callerNumber through the contacts phone lookup. It returns the display
	 * name of the first match (column 2 of the projection), the number itself when no row matches,
	 * or "" when callerNumber is null.
	 */
	String lookupContactName(Context context) {

        String name = "";

        if (callerNumber != null) {

            ContentResolver contentResolver = context.getContentResolver();

        	Cursor cursor = contentResolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, callerNumber),
                    new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME,
                    ContactsContract.PhoneLookup.TYPE, ContactsContract.PhoneLookup.LABEL}, null, null, null);

            if (cursor.getCount() == 0) {

                name = callerNumber;

            } else if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                name = cursor.getString(2);

            } else {

                name = "";

            }

            cursor.close();
        }

        return name;
    }
}
