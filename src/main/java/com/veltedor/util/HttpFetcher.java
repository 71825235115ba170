/*
 * Performs a blocking HTTP GET and returns the body as text. fetchUrl sets two-minute connect and
 * read timeouts, and on status 200 reads the whole stream through readStream and trims it. Any
 * other status gives a Chinese status-code message with the number, and a malformed URL or an I/O
 * error gives an empty string. The connection is disconnected in finally whenever it was opened.
 */
package com.veltedor.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * HTTP网络下载器
 * 
 */
public class HttpFetcher {

	private static final String METHOD_GET = "GET";

	/**
	 * Used as the connect and the read timeout.
	 */
	private static final int TIMEOUT_MS = 2 * 60 * 1000; // 2分钟

	private static final int HTTP_OK = 200;

	public static String fetchUrl(String urlString) {
		HttpURLConnection conn = null;
		String retStr = "";
		try {
			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod(METHOD_GET);
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.connect();
			int code = conn.getResponseCode();
			if (code == HTTP_OK) {
				InputStream is = conn.getInputStream();
				retStr = readStream(is).trim();
			} else {
				retStr = "状态码：" + conn.getResponseCode();
			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		return retStr;
	}

	/**
	 * Copies the stream into memory in 1024-byte chunks and closes it; bytes are decoded with the
	 * platform default charset, and a read error returns whatever arrived before it.
	 */
	private static String readStream(InputStream is) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int len = 0;
		byte rawBuffer[] = new byte[1024];
		try {
			while ((len = is.read(rawBuffer)) != -1) {
				bos.write(rawBuffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		byte datas[] = bos.toByteArray();
		return new String(datas);
	}
}
