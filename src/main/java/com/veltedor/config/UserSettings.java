/*
 * Keeps the user profile, device settings and switches in static fields shared by the whole
 * process, and copies them to and from the private SharedPreferences file "BTLinker". loadSettings
 * fills the fields from storage or from fixed defaults, so it should run before other code reads
 * them. saveSettings writes the stored subset back after changes. A separate click throttle
 * rejects taps that come within 1.5 seconds of the last accepted one.
 */
package com.veltedor.config;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSettings
{
    /**
     * These fields are null until loadSettings runs. Writes from any code are seen everywhere, but
     * none reach storage until saveSettings is called.
     */
    public static String loginName;
    public static String loginPassword;
    public static String nickname;
    public static String imgUrl;
    public static String uid;
    public static String cardno;
    public static String step;
    public static String sex;
    public static String birthday;
    public static String height;
    public static String weight;
    
    public static String deviceName;
    public static String target;
    public static String targetSteps;
    public static String macAddress;
    public static String funList;	
    public static boolean messageSwitch;
    public static boolean phoneSwitch;
    public static boolean disconnectSwitch;
    
    public static String defaultMacAddress = "20:CE:39:87:72:31";
    
    /**
     * pendingText, pendingCode, autoReconnect and lastCommand are never saved or loaded, so they
     * return to these initial values each time the process starts.
     */
    public static String pendingText = "";
    public static String pendingCode = "";
    public static int model = 1;
   
    public static boolean autoReconnect = true;
    public static String lastCommand = null;
    
    public static void saveSettings(Context c) {
		SharedPreferences prefs = c.getSharedPreferences("BTLinker", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("loginName", UserSettings.loginName);
		editor.putString("loginPassword", UserSettings.loginPassword);
		editor.putString("nickname", UserSettings.nickname);
		editor.putString("sex", UserSettings.sex);
		editor.putString("birthday", UserSettings.birthday);
		editor.putString("imgUrl", UserSettings.imgUrl);
		editor.putString("uid", UserSettings.uid);
		editor.putString("cardno", UserSettings.cardno);
		editor.putString("step", UserSettings.step);
		editor.putString("height", UserSettings.height);
		editor.putString("weight", UserSettings.weight);
		
		editor.putString("deviceName", UserSettings.deviceName);
		editor.putString("target", UserSettings.target);
		editor.putString("targetSteps", UserSettings.targetSteps);
		editor.putString("macAddress", UserSettings.macAddress);
		editor.putString("funList", UserSettings.funList);
		// The key is spelled messagSwitch here, and loadSettings reads the same spelling. Both
		// must change together, or the stored value is no longer found.
		editor.putBoolean("messagSwitch", UserSettings.messageSwitch);
		editor.putBoolean("phoneSwitch", UserSettings.phoneSwitch);
		editor.putBoolean("disconnectSwitch", UserSettings.disconnectSwitch);
		
		editor.putInt("model", UserSettings.model);
		editor.commit();
	}

	public static void loadSettings(Context c) {
		SharedPreferences prefs = c.getSharedPreferences("BTLinker", Context.MODE_PRIVATE);
		UserSettings.loginName = prefs.getString("loginName", "");
		UserSettings.loginPassword = prefs.getString("loginPassword", "");
		UserSettings.nickname = prefs.getString("nickname", "");
		UserSettings.sex = prefs.getString("sex", "man");
		UserSettings.birthday = prefs.getString("birthday", "1980/01/01");
		UserSettings.height = prefs.getString("height", "170");
		UserSettings.weight = prefs.getString("weight", "65");
		UserSettings.imgUrl = prefs.getString("imgUrl", "http://test.example//uploadfile/avatar.jpg");
		UserSettings.uid = prefs.getString("uid", "");
		UserSettings.cardno = prefs.getString("cardno", "12345678912345678912");
		UserSettings.step = prefs.getString("step", "0");
		
		UserSettings.deviceName = prefs.getString("deviceName", "BTL00501");
		UserSettings.target = prefs.getString("target", "50");
		UserSettings.targetSteps = prefs.getString("targetSteps", "1000");
		UserSettings.macAddress = prefs.getString("macAddress", defaultMacAddress);
		UserSettings.funList = prefs.getString("funList", "");
		// The fallback is the field's current value, which is 1 in a fresh process, so a missing
		// key leaves model unchanged.
		UserSettings.model = prefs.getInt("model", UserSettings.model);
		UserSettings.messageSwitch = prefs.getBoolean("messagSwitch", false);
		UserSettings.phoneSwitch = prefs.getBoolean("phoneSwitch", false);
		UserSettings.disconnectSwitch = prefs.getBoolean("disconnectSwitch", false);
	}
	
	private static long lastClickTime;
	
	/**
	 * Example: with lastClickTime 0, a call at 10000 ms returns false and records 10000. A call at
	 * 10800 gives an interval of 800 and returns true without recording it. A call at 11600 gives
	 * 1600, returns false and records 11600. An interval of zero or less also counts as not rapid.
	 */
	public static boolean isRapidClick() {
		long time = System.currentTimeMillis();
		long timeInterval = time - lastClickTime;
		if (0 < timeInterval && timeInterval < 1500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
