/*
 * Accessibility service that listens for notification events from four listed packages and, when
 * message alerts are on, sends message alert 1 through the service manager. onServiceConnected
 * starts a TextToSpeech engine and registers for notification-state events. Events are dropped
 * until onInit reports success. The alert is sent directly when the feature list has funScreen set
 * to "1"; otherwise it goes via ScreenHandler, which rechecks the connection first.
 */
package com.veltedor.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.accessibility.AccessibilityEvent;

import com.alibaba.fastjson.JSONObject;
import com.drasalia.ui.MainApplication;
import com.veltedor.config.UserSettings;

import java.util.List;
import java.util.Locale;

public class NotifyAccessService extends AccessibilityService implements TextToSpeech.OnInitListener {

	TextToSpeech tts;
	boolean ttsReady=false;
   
    Handler handler=new ScreenHandler(this);
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
		if(event.getPackageName().equals(this.getPackageName())){
			// ignore events from our own package
			return;
		}
		
		if(!ttsReady)return;
		// message alerts must be on and mode 2 skips them
		if(!UserSettings.messageSwitch||UserSettings.model==2)return;
		// nothing to do if the service is not connected
		if(!MainApplication.serviceManager.isConnected())return;
		
		// Concatenation turns a null package name into "null", which matches none of the listed
		// packages.
		String pack=event.getPackageName()+"";
		
		List<CharSequence> cs=event.getText();
		StringBuilder sb=new StringBuilder();
		// After the loop, text holds only the last entry's string, or "" for an empty list. The
		// running-status check below looks at that entry alone.
		String text="";
		for(int i=0;i<cs.size();i++){
			sb.append(cs.get(i));
			text=cs.get(i)+"";
		}
		if(pack!=null&&text!=null)
		if(pack.equalsIgnoreCase("com.android.contacts")||
				pack.equalsIgnoreCase("com.android.mms")||
				pack.equalsIgnoreCase("com.tencent.mobileqq")||
				pack.equalsIgnoreCase("com.tencent.mm")){
			

			// Drops the persistent running-status notifications of one listed package, so they
			// raise no alert.
			if(text.contains("“QQ”正在运行")||text.contains("QQ正在运行")){
				return;
			}
			
			if(!UserSettings.funList.isEmpty()){
				JSONObject json=(JSONObject) JSONObject.parse(UserSettings.funList);
				if(json!=null&&json.get("funScreen").toString().equals("1")){
					if(json.get("funFlash").toString().equals("1")){
						MainApplication.serviceManager.sendMessageAlert(1);
					}else{
						
						MainApplication.serviceManager.sendMessageAlert(1);
					}						
				}else{
					handler.sendEmptyMessage(1);
				}
			}else{
				handler.sendEmptyMessage(1);
			}
			
		}
        
    }
    
    

	@Override
    public void onInterrupt() {
    }
	@Override
    public void onServiceConnected() {
		// Shuts down any engine left from an earlier connection before creating a new one, so a
		// reconnect does not leave an engine running.
		if(tts!=null)tts.shutdown();
		tts=new TextToSpeech(getApplicationContext(), this);
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();

        // we only want notification events
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        // Events of the same type are delivered at most once per 100 ms.
        info.notificationTimeout=100;
        

        // all feedback types
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;

        // set our configuration
        setServiceInfo(info);
       
        
    }



	@Override
	public void onDestroy() {
		if(tts!=null)tts.shutdown();
		super.onDestroy();
	}

	@Override
	public void onInit(int status) {
		if(status==TextToSpeech.SUCCESS){
			tts.setLanguage(Locale.US);
			ttsReady=true;
		}
		
	}
}
