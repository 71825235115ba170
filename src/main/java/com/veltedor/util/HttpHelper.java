/*
 * Sends HTTP GET or form POST requests with Apache HttpClient and returns the response body as
 * text. Each public call creates its own DefaultHttpClient and builds the request, with createPost
 * turning the map into UTF-8 form fields. The request runs through executeRequest, which chains
 * sendRequest and readResponse, and the connection manager is shut down in finally. Errors are
 * printed and swallowed, so callers see only a string or null.
 */
package com.veltedor.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpHelper {
	/**
	 * Any failure gives null. The connection manager is shut down either way.
	 */
	public static String httpPost(String url, Map<String, String> map) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		String resp_msg = null;
		HttpPost httpPost = null;
		try {
			httpPost = createPost(url, map);
			resp_msg = executeRequest(httpClient, httpPost);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resp_msg;
	}

	/**
	 * Like httpPost, any failure gives null, including a URL that HttpGet refuses to parse.
	 */
	public static String httpGet(String url) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = null;
		String resp_msg = null;
		try {
			httpGet = new HttpGet(url);
			resp_msg = executeRequest(httpClient, httpGet);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resp_msg;
	}

	private static String executeRequest(DefaultHttpClient httpClient,
			HttpUriRequest request) {
		// When sendRequest has caught an error it returns null, and readResponse then throws
		// NullPointerException on getEntity; both public callers catch that and return null.
		HttpResponse response = sendRequest(httpClient, request);
		return readResponse(response);
	}

	private static String readResponse(HttpResponse response) {
		String result = null;

		HttpEntity entity = response.getEntity();
		EntityUtils.getContentCharSet(entity);

		try {
			// With no charset in the response, the text is read as UTF-8.
			result = EntityUtils.toString(entity, "UTF-8");
		} catch (ParseException e) {

			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	private static HttpResponse sendRequest(DefaultHttpClient httpClient,
			HttpUriRequest request) {
		HttpResponse response = null;

		try {
			// A response with any status code is returned here; only transport and protocol errors
			// leave it null.
			response = httpClient.execute(request);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Each map entry becomes one name-value pair in the map's iteration order; a null map throws
	 * NullPointerException, which httpPost catches.
	 */
	private static HttpPost createPost(String url, Map<String, String> map) {
		HttpPost httpPost = new HttpPost(url);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		Set<String> keySet = map.keySet();
		for (String key : keySet) {
			params.add(new BasicNameValuePair(key, map.get(key)));
		}
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return httpPost;
	}

}
