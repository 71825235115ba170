/*
 * Wraps each call to the band service as a static method. Each method builds a form parameter map,
 * posts it through HttpHelper.httpPost to a fixed action URL, and waits for the reply text. It
 * then turns the JSON into a flat string map or a list of chart points. The map methods share one
 * shape: null when there is no reply or its text lacks "status", otherwise a map with status and
 * msg, plus fields of data when status reads "1". Callers check status themselves, and no state is
 * kept between calls.
 */
package com.veltedor.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veltedor.data.SleepInfo;
import com.veltedor.data.SportInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用程序API协议，通过该接口获取json并解析
 */
public class ApiClient {
	/**
	 * All account and health actions share this host and pick the action through the query string;
	 * only OTA_URL points elsewhere.
	 */
	private final static String BASE_URL = "https://api.band-service.example";
	/*** 登录 */
	private final static String LOGIN_URL = BASE_URL + "?m=api&c=User&a=login";
	/** 发送注册验证码 */
	private final static String SEND_REG_CODE_URL = BASE_URL + "?m=api&c=User&a=sendRegCode";
	/** 验证注册验证码 */
	private final static String CHECK_REG_CODE_URL = BASE_URL + "?m=api&c=User&a=checkRegCode";
	/** 注册 */
	private final static String REGISTER_URL = BASE_URL + "?m=api&c=User&a=register";
	/** 注册第二步 */
	private final static String REGISTER_BASE_URL = BASE_URL + "?m=api&c=User&a=registerbase";
	/** 获取用户信息  */
	private final static String GET_USER_INFO_URL = BASE_URL + "?m=api&c=User&a=getUserInfo";
	/** 修改昵称  */
	private final static String UPDATE_NICKNAME_URL = BASE_URL + "?m=api&c=User&a=updateNickname";
	/** 发送修改密码的验证码  */
	private final static String SEND_PWD_CODE_URL = BASE_URL + "?m=api&c=User&a=sendPwdCode";
	/** 验证修改密码的验证码  */
	private final static String CHECK_PWD_CODE_URL = BASE_URL + "?m=api&c=User&a=checkPwdCode";
	/** 找回密码  */
	private final static String FIND_PWD_URL = BASE_URL + "?m=api&c=User&a=findPwd";
	/** 绑定手环  */
	private final static String BINDING_BAND_URL = BASE_URL + "?m=api&c=User&a=bindingBand";
	/** 修改头像  */
	private final static String UPDATE_AVATAR_URL = BASE_URL + "?m=api&c=User&a=updateAvater";
	/** 修改目标步  */
	private final static String HEALTH_UPDATE_STEP_URL = BASE_URL + "?m=api&c=Health&a=healthUpdate_step";
	/** 步数 上传 */
	private final static String STEPS_UPLOAD_URL = BASE_URL + "?m=api&c=Health&a=stepsUpload";
	/** 步数 获取统计数据 */
	private final static String STEPS_MONITOR_URL = BASE_URL + "?m=api&c=Health&a=stepsMonitor";
	/** 睡眠 上传 */
	private final static String SLEEP_UPLOAD_URL = BASE_URL + "?m=api&c=Health&a=sleepUpload";
	/** 睡眠 获取统计数据 */
	private final static String SLEEP_MONITOR_URL = BASE_URL + "?m=api&c=Health&a=sleepMonitor";
	/** Step ranking page (HTML), opened by RankingActivity with &uid=  */
	public final static String RANKING_URL = BASE_URL + "?m=api&c=Health&a=stepsRanking";
	/** 修改一卡通余额  */
	private final static String UPDATE_CITIZENCARD_BALANCE_URL = BASE_URL + "?m=api&c=Citizencard&a=updateCitizencardBalance";
	/** android 检查软件版本  */
	private final static String ANDROID_APP_VERSION_URL = BASE_URL + "?m=api&c=Version&a=androidappversion";
	/** ota 检查软件版本  */
	private final static String OTA_URL = "https://ota.band-service.example/";

	/**
	 * Sends the user name under the key login. On status "1" the uid, avatar and step of data are
	 * copied in; any other status leaves only status and msg.
	 */
	public static HashMap<String, String> login(String username, String pwd) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("login", username);
		params.put("password", pwd);
		String result = HttpHelper.httpPost(LOGIN_URL, params);
		HashMap<String, String> hashMap = null;
		// A null reply, or one whose text has no "status" substring, leaves hashMap null, so
		// callers must treat null as a failed request.
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				// toString turns a numeric 1 and a string "1" into the same text, which the
				// equals("1") test relies on; the reply must hold both status and msg, since a
				// missing one makes toString throw.
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
				if (jsonObject.get("status").toString().equals("1")) {
					// data is re-parsed from its text form before its fields are read.
					JSONObject data = JSONObject.parseObject(jsonObject.get("data").toString());
					hashMap.put("uid", data.get("uid").toString());
					hashMap.put("avatar", data.get("avatar").toString());
					hashMap.put("step", data.get("step").toString());
				}
			}
		}
		return hashMap;
	}

	/**
	 * Posts the phone number to the registration-code action; the result carries only status and
	 * msg.
	 */
	public static HashMap<String, String> sendRegCode(String username) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", username);
		String result = HttpHelper.httpPost(SEND_REG_CODE_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
			}
		}
		return hashMap;
	}

	/**
	 * Posts the phone and the code the user entered; only status and msg come back.
	 */
	public static HashMap<String, String> checkRegCode(String username, String regcode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", username);
		params.put("code", regcode);
		String result = HttpHelper.httpPost(CHECK_REG_CODE_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
			}
		}
		return hashMap;
	}

	/**
	 * Both password fields are sent as given, so any match check between them is left to the
	 * server; on status "1" the new account's uid and avatar are returned.
	 */
	public static HashMap<String, String> register(String username, String pwd,String repassword, String regcode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", username);
		params.put("password", pwd);
		params.put("repassword", repassword);
		params.put("code", regcode);
		String result = HttpHelper.httpPost(REGISTER_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
				if (jsonObject.get("status").toString().equals("1")) {
					JSONObject data = JSONObject.parseObject(jsonObject.get("data").toString());
					hashMap.put("uid", data.get("uid").toString());
					hashMap.put("avatar", data.get("avatar").toString());
				}
			}
		}
		return hashMap;
	}

	/**
	 * The int arguments go out as decimal text, for example height 170 becomes "170"; birthday is
	 * passed on unchanged.
	 */
	public static HashMap<String, String> registerBase(int uid, String birthday, int sex, int height, int weight, int step) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid+"");
		params.put("birthday", birthday);
		params.put("sex", sex+"");
		params.put("height", height+"");
		params.put("weight", weight+"");
		params.put("step", step+"");
		String result = HttpHelper.httpPost(REGISTER_BASE_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());

			}
		}
		return hashMap;
	}
	
	/**
	 * On status "1", nickname falls back to an empty string when the server sends none; the other
	 * profile fields are read with toString directly and must be present. The avatar comes back
	 * under the key avater.
	 */
	public static HashMap<String, String> getUserInfo(String uid){
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		String result = HttpHelper.httpPost(GET_USER_INFO_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
				if (jsonObject.get("status").toString().equals("1")) {
					JSONObject data = JSONObject.parseObject(jsonObject.get("data").toString());
					hashMap.put("nickname", data.get("nickname")==null?"":data.get("nickname").toString());
					hashMap.put("birthday", data.get("birthday").toString());
					hashMap.put("sex", data.get("sex").toString());
					hashMap.put("height", data.get("height").toString());
					hashMap.put("weight", data.get("weight").toString());
					hashMap.put("step", data.get("step").toString());
					hashMap.put("avater", data.get("avater").toString());
				}
			}
		}
		return hashMap;
	}
	
	/**
	 * Posts uid and the new nickname; only status and msg come back.
	 */
	public static HashMap<String, String> updateNickname(String uid,String nickname){
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("nickname", nickname);
		String result = HttpHelper.httpPost(UPDATE_NICKNAME_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
			}
		}
		return hashMap;
	}
	/**
	 * Same request shape as sendRegCode, sent to the password-code action.
	 */
	public static HashMap<String, String> sendPwdCode(String username) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", username);
		String result = HttpHelper.httpPost(SEND_PWD_CODE_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
			}
		}
		return hashMap;
	}

	/**
	 * Posts the phone and entered code; only status and msg come back.
	 */
	public static HashMap<String, String> checkPwdCode(String username, String code) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", username);
		params.put("code", code);
		String result = HttpHelper.httpPost(CHECK_PWD_CODE_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
			}
		}
		return hashMap;
	}
	
	/**
	 * Posts the phone, both password fields and the code; no account fields are returned, only
	 * status and msg.
	 */
	public static HashMap<String, String> findPwd(String username, String pwd,String repassword, String regcode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", username);
		params.put("password", pwd);
		params.put("repassword", repassword);
		params.put("code", regcode);
		String result = HttpHelper.httpPost(FIND_PWD_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
			}
		}
		return hashMap;
	}
	
	/**
	 * The bandname argument is sent under the key cardno.
	 */
	public static HashMap<String, String> bindBand(String uid,String bandid,String bandname) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("bandid", bandid);
		params.put("cardno", bandname);
		String result = HttpHelper.httpPost(BINDING_BAND_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
			}
		}
		return hashMap;
	}
	
	/**
	 * avatarstr goes out under the key avater and, on status "1", the stored value comes back
	 * under the same key.
	 */
	public static HashMap<String, String> updateAvatar(String uid,String avatarstr) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("avater", avatarstr);
		String result = HttpHelper.httpPost(UPDATE_AVATAR_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
				if (jsonObject.get("status").toString().equals("1")) {
					JSONObject data = JSONObject.parseObject(jsonObject.get("data").toString());
					hashMap.put("avater", data.get("avater").toString());
				}
			}
		}
		return hashMap;
	}

	/**
	 * The step value is posted under the key value.
	 */
	public static HashMap<String, String> updateStep(String uid, String step) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("value", step);
		String result = HttpHelper.httpPost(HEALTH_UPDATE_STEP_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
			}
		}
		return hashMap;
	}

	/**
	 * Wraps the caller's JSON in square brackets, so json must be one object or comma-separated
	 * objects without outer brackets: "{...},{...}" is sent as "[{...},{...}]".
	 */
	public static HashMap<String, String> uploadSteps(String uid, String json) {
		Map params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("json", "[" + json + "]");
		String result = HttpHelper.httpPost(STEPS_UPLOAD_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
			}
		}
		return hashMap;
	}

	/**
	 * Sends sleep records the way uploadSteps does, bracketing json into an array.
	 */
	public static HashMap<String, String> uploadSleep(String uid, String json) {
		Map map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("json", "[" + json + "]");
		String result = HttpHelper.httpPost(SLEEP_UPLOAD_URL, map);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
			}
		}
		return hashMap;
	}
	
	/**
	 * Posts card number and balance as text; only status and msg come back.
	 */
	public static HashMap<String, String> updateCitizencardBalance(String uid,String cardno,String balance) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("cardno", cardno);
		params.put("balance", balance);
		String result = HttpHelper.httpPost(UPDATE_CITIZENCARD_BALANCE_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
			}
		}
		return hashMap;
	}
	
	/**
	 * Posts an empty parameter map; when status is "1" and data is present, version and
	 * downloadurl are added.
	 */
	public static HashMap<String, String> checkAppVersion() {
		Map<String, String> params = new HashMap<String, String>();
		String result = HttpHelper.httpPost(ANDROID_APP_VERSION_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null ) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
				if (jsonObject.get("status").toString().equals("1")&&jsonObject.get("data")!=null) {
					JSONObject data = JSONObject.parseObject(jsonObject.get("data").toString());
					hashMap.put("version", data.get("version").toString());
					hashMap.put("downloadurl", data.get("downloadurl").toString());
				}else{
					hashMap.put("status", "0");
				}
			}
		}
		return hashMap;
	}

	/**
	 * 检查OTA
	 */
	public static HashMap<String, String> checkOtaUpdate(String version, String av) {
		// Posts version under v and av under av to the separate OTA host.
		Map<String, String> params = new HashMap<String, String>();
		params.put("v", version);
		params.put("av", av);
		String result = HttpHelper.httpPost(OTA_URL, params);
		HashMap<String, String> hashMap = null;
		if (result != null) {
			if(result.contains("status")){
				hashMap = new HashMap<String, String>();
				JSONObject jsonObject = JSONObject.parseObject(result);
				hashMap.put("status", jsonObject.get("status").toString());
				hashMap.put("msg", jsonObject.get("msg").toString());
				// Unlike checkAppVersion, status is not rewritten when data is missing, so a
				// status "1" map may lack version and downloadurl.
				if (jsonObject.get("status").toString().equals("1") && jsonObject.get("data") != null) {
					JSONObject data = JSONObject.parseObject(jsonObject.get("data").toString());
					hashMap.put("version", data.get("version").toString());
					hashMap.put("downloadurl", data.get("downloadurl").toString());
				}
			}
		}
		return hashMap;
	}
	
	/**
	 * Returns an empty list, not null, when the reply is missing or status is not "1", so callers
	 * see no points rather than a null.
	 */
	public static ArrayList<SportInfo> getStepsMonitor(String uid, String type , String date , String style){
        ArrayList<SportInfo> listData = new ArrayList<>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("type", type);
		params.put("date", date);
		params.put("style", style);

		String result = HttpHelper.httpPost(STEPS_MONITOR_URL, params);
		if (result != null ) {
			if(result.contains("status")){
				JSONObject jsonObject = JSONObject.parseObject(result);
				if (jsonObject.get("status").toString().equals("1")) {
					JSONObject data = JSONObject.parseObject(jsonObject.get("data").toString());
					// maxYvalue is read once and stored in every SportInfo, so each point carries
					// the same maximum.
					String maxValue = data.get("maxYvalue").toString();
					JSONArray chartData = JSONArray.parseArray(data.get("chartData").toString());
					for (int i = 0; i < chartData.size(); i++) {
						// Each chartData element must be a JSON object for this cast; getString
						// yields null for a missing key, and p becomes the x value.
						JSONObject point = (JSONObject) chartData.get(i);
						String xValue = point.getString("p");
						String distanceNum = point.getString("b");
						String kcalNum = point.getString("c");
						String stepNum = point.getString("s");
						String timeNum = point.getString("t");

						// Entries keep the server's order, one per chartData element.
						listData.add(new SportInfo(distanceNum, kcalNum,
                                stepNum, timeNum, maxValue, xValue));

					}
				}
			}
		}
		return listData;
	}
	
	/**
	 * Mirrors getStepsMonitor against the sleep statistics action and likewise returns an empty
	 * list on failure.
	 */
	public static ArrayList<SleepInfo> getSleepMonitor(String uid, String type , String date , String style){
        ArrayList<SleepInfo> listData = new ArrayList<>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("type", type);
		params.put("date", date);
		params.put("style", style);

		String result =  HttpHelper.httpPost(SLEEP_MONITOR_URL, params);
		if (result != null ) {
			if(result.contains("status")){
				JSONObject jsonObject = JSONObject.parseObject(result);
				if (jsonObject.get("status").toString().equals("1")) {
					JSONObject data = JSONObject.parseObject(jsonObject.get("data").toString());
					String maxValue = data.get("maxYvalue").toString();
					JSONArray chartData = JSONArray.parseArray(data.get("chartData").toString());
					for (int i = 0; i < chartData.size(); i++) {
						JSONObject point = (JSONObject) chartData.get(i);
						String xValue = point.getString("p");
						// The key order differs from the sport points: a point with t, d, s and c
						// becomes SleepInfo(t, d, s, c, maxYvalue, p).
						String dateLabel = point.getString("t");
						String lightSleep = point.getString("s");
						String sleepData = point.getString("c");
						String deepSleep = point.getString("d");

						listData.add(new SleepInfo(dateLabel, deepSleep,
                                lightSleep, sleepData, maxValue, xValue));

					}
				}
			}
		}

		return listData;
	}
}
