/*
 * Sends a bug report to a remote service and reads back its status. reportBug builds a GET URL
 * whose req parameter is JSON text: a fixed head plus the six report fields, each URL-encoded. It
 * fetches that URL through HttpFetcher.fetchUrl and returns a map holding only the status field,
 * or null when the reply is not a JSON object.
 */
package com.veltedor.util;

import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 应用BUG上传的辅助类
 * 
 */
public class BugReporter {

	static final String BASE_URL = "http://api.example:8080/json/";

	/**
	 * 上传Bug内容
	 * 
	 */
	public static HashMap<String, String> reportBug(String appName,
			String appVersion, String phoneName, String phoneVersion,
			String bugTxt, String deviceName) {
		String url = BASE_URL
				+ "uploadAppBug.action?req={\"head\":{\"requestId\":\"android\",\"token\":\"00000000\","
				+ "\"version\":\"1.0\"},\"appName\":\""
				+ urlEncode(appName)
				+ "\",\"appVersion\":\""
				+ urlEncode(appVersion)
				+ "\",\"phoneName\":\""
				+ urlEncode(phoneName)
				+ "\",\"phoneVersion\":\""
				+ urlEncode(phoneVersion)
				+ "\",\"bugTxt\":\""
				+ urlEncode(bugTxt)
				+ "\",\"deviceName\":\"" + urlEncode(deviceName) + "\"}";
		String ret = HttpFetcher.fetchUrl(url);
		// fetchUrl gives "" or a status message, no JSON, when the report failed.
		if (!ret.startsWith("{"))
			return null;
		JSONObject jsonObj = JSONObject.parseObject(ret);
		HashMap<String, String> resultMap = new HashMap<String, String>();
		// A reply without a status field still yields a map, with null stored under status.
		String status = jsonObj.getString("status");
		resultMap.put("status", status);
		return resultMap;
	}

	/**
	 * Null becomes an empty string, so a missing field is sent as an empty value; the one-argument
	 * encode uses the platform default charset.
	 */
	public static String urlEncode(String url) {
		if (url == null)
			return "";
		else
			return URLEncoder.encode(url);
	}
}
