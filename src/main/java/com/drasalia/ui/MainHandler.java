/*
 * Main-thread dispatcher for MainActivity that turns message codes from background work into UI
 * changes. Codes 1, 2, 4 and 12 build update dialogs whose button listeners keep a reference to
 * this handler and reach the activity through it. Code 3 routes device replies by their "head"
 * value, codes 5 to 10 cover the firmware download and band update flow, 11 refreshes the profile
 * and 13 asks the band for its info.
 */
package com.drasalia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.util.AppUtils;

import java.util.Map;

/**
 * 使用handler分流，处理异步更新UI问题
 *
 */

class MainHandler extends Handler {
	/**
	 * Written by the update-URL listeners just before they call startActivity.
	 */
	Intent intent;
	
	/**
	 * Each dialog-building code replaces this field, so it refers only to the latest dialog.
	 */
	AlertDialog dialog;
	
	final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {// 如果包含新版本
			
			// Code 1: the update notes use "#" as a line break, so "a#b" shows as two lines; the
			// cancel button only closes the dialog.
			dialog = new AlertDialog.Builder(activity).setTitle(R.string.app_upd)//
					.setMessage(activity.updateNotes.replaceAll("#", "\n"))//
					.setPositiveButton(R.string.confirm, new UpdateUrlClickListener(this))//
					.setNegativeButton(R.string.cancle, null).create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else if (msg.what == 2) {
			
			// Code 2 offers only a confirm button, and touching outside does not close it.
			dialog = new AlertDialog.Builder(activity).setTitle(R.string.app_upd)//
					.setMessage(activity.updateNotes.replaceAll("#","\n"))//
					.setPositiveButton(R.string.confirm, new UpdateUrlConfirmListener(this)).create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			
		} else if (msg.what == 3) {
			// msg.obj must be a Map whose "head" value is a String naming the kind of device
			// reply.
			Map params = (Map) msg.obj;
			if (((String) params.get("head")).equals("getSportData")) { //保持运动数据
				if(activity.loadingDialog.isShowing()){
					activity.loadingDialog.dismiss();
				}
				activity.saveSportData(params);
			}else if(((String) params.get("head")).equals("getSleepData")){
				if(activity.loadingDialog.isShowing()){
					activity.loadingDialog.dismiss();
				}
				activity.saveSleepData(params);
				
			}else if(((String) params.get("head")).equals("getDeviceInfo")){ //获取设备信息
				activity.deviceNameText.setText((CharSequence)params.get("version"));
				activity.deviceNameText.setVisibility(View.VISIBLE);
				UserSettings.pendingText=(String)params.get("version");
				// 更新电量信息
				int power = Integer.parseInt((String)params.get("level"));
				// Maps the level to an icon: below 5 gives battery0, 5 to 29 battery1, 30 to 59
				// battery2, 60 to 79 battery3, and 80 or above battery4. For example, "45" picks
				// battery2; "level" must parse as an int.
				if(power < 5){
					activity.batteryIcon.setBackgroundResource(R.drawable.battery0);
				}else if(power < 30){
					activity.batteryIcon.setBackgroundResource(R.drawable.battery1);
				}else if(power < 60){
					activity.batteryIcon.setBackgroundResource(R.drawable.battery2);
				}else if(power < 80){
					activity.batteryIcon.setBackgroundResource(R.drawable.battery3);
				}else{
					activity.batteryIcon.setBackgroundResource(R.drawable.battery4);
				}
				
				// 同步计步器中分区信息，用于自动同步
				if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
					// homeKeyPressed moves from 1 to 2, so this sync starts once. lastCommand
					// joins version and zone with a dot, so "V1" and "3" give "V1.3".
					if(params.get("zone")!=null && ((String) params.get("zone")).length()>0 && activity.homeKeyPressed == 1){
						activity.homeKeyPressed += 1;
						UserSettings.lastCommand = ((String)params.get("version"))+"."+((String) params.get("zone"));
						new Thread(activity.deviceSyncRunnable).start();
					}
				}
			}else if(((String) params.get("head")).equals("setDUF")){  //设置DUF状态
				// Read by code 8, which reconnects the service when a band left in this mode fails
				// to bind.
				activity.bandInUpdateMode=true;
			}
		
		}else if(msg.what == 4){  //处理返回的网络是否能下载数据
			// An obj of "1" means a download is available; the dialog also needs a firmwareUrl and
			// a live service connection.
			boolean checkResult = msg.obj.equals("1");

	        if(checkResult && activity.firmwareUrl!=null && MainApplication.serviceManager.isConnected()){
	        	String msgStr = activity.getString(R.string.findnewversion);
	        	dialog = new AlertDialog.Builder(activity).setTitle(R.string.app_upd)//
						.setMessage(msgStr)//
						.setPositiveButton(R.string.confirm, new DownloadConfirmListener(this))//
						.create();

	            dialog.setCanceledOnTouchOutside(false);
	            // Touching outside is off and every key is consumed, so only the confirm button
	            // closes this dialog.
	            dialog.setOnKeyListener(new KeyConsumeListener(this));
	            if(!dialog.isShowing()){
	            	dialog.show();
	            }
	        } else{
	        	if(activity.isDeviceSyncing){
	        		Toast.makeText(activity.getApplicationContext(), R.string.nottoupdate, 100).show();
	        	}
	        }
	        // Reset after every code 4, whether or not the dialog was shown.
	        activity.isDeviceSyncing = false;
		} else if (msg.what == 5) {
			activity.bindingLoadingDialog.dismiss();
		} else if(msg.what==6){
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.downfilesuc), 100).show();
			((WifiManager)activity.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
			// Code 6: after the download succeeds, Wi-Fi is turned off and code 9 follows five
			// seconds later to request update mode from the service manager.
			activity.uiHandler.sendEmptyMessageDelayed(9, 5000);
		} else if(msg.what==7){
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.downfilefail), 100).show();
			activity.bindingLoadingDialog.dismiss();
		}else if(msg.what==8){
			// Code 8 carries a Boolean bind result. true closes the device popup, resets
			// notFoundCount, shows the bound text and calls syncData(false).
			boolean result=(Boolean)msg.obj;
			 if(activity.loadingDialog.isShowing()){
				 activity.loadingDialog.dismiss();
			 }
			 if(result){
				 if(activity.devicePopup.isShowing()){
					 activity.devicePopup.dismiss(); 
				 }
	        	activity.notFoundCount = 0;
	        	activity.addDeviceLayout.setVisibility(View.GONE);
	            activity.bindStateText.setText(R.string.devicehavebind);
	            activity.syncData(false);
	        }else{
	        	activity.addDeviceLayout.setVisibility(View.GONE);
	            // A band dropped by unbinding is no longer bound at all.
	            activity.bindStateText.setText(UserSettings.defaultMacAddress.equals(UserSettings.macAddress)
	            		? R.string.pleasebinddevice : R.string.devicehaveunbind);
	            // Disconnects and then connects so the service links to the band again.
	            if(activity.bandInUpdateMode){
	            	MainApplication.serviceManager.disconnect();
	            	MainApplication.serviceManager.connect();
	            }
	        }
		}else if(msg.what == 9){
			MainApplication.serviceManager.requestUpdateMode();
		}else if(msg.what == 10){
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.lastversion), 100).show();
		} else if(msg.what == 11){
			activity.userNameText.setText(UserSettings.nickname);
			// Code 11 shows the nickname and loads the avatar with ImageLoader, using the
			// application's shared display options.
			ImageLoader.getInstance().displayImage(UserSettings.imgUrl, activity.userAvatar, MainApplication.displayOptions);
		}else if(msg.what == 12){
			// Code 12: msg.obj is the app update URL, which is handed to the confirm listener.
			final String url = (String) msg.obj;
			dialog = new AlertDialog.Builder(activity).setTitle(R.string.app_upd)//
					.setMessage(R.string.find_app_upd)//
					.setPositiveButton(R.string.confirm,new UpdateInfoConfirmListener(this,url))//
					.create();
			dialog.setCanceledOnTouchOutside(false);
			if(!dialog.isShowing()){
	        	dialog.show();
	        }
		} else if(msg.what == 13){
			// Device info is only asked for when a link already exists.
			if(MainApplication.serviceManager.isConnected()){
				MainApplication.serviceManager.requestDeviceInfo();
			}
		}
	}
}
