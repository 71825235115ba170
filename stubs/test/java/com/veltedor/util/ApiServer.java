package com.veltedor.util;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.ToLongFunction;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the band's web service: the API ApiClient posts to (HTTPS on port 443, routed on
 * m/c/a), the OTA check, the files it hands out (avatars, app and firmware downloads) and
 * BugReporter's report (plain HTTP on port 8080). The host names reach it through the stubs/hosts
 * file given as -Djdk.net.hosts.file; its certificate is the test JVM's javax.net.ssl.keyStore, which
 * the build makes for those names and the JVM also trusts (javax.net.ssl.trustStore).
 * Text messages with codes go to its log (stdout). RankingActivity's page (a=stepsRanking) is HTML.
 */
public class ApiServer implements HttpHandler {
	static final String API = "https://api.band-service.example", OTA = "https://ota.band-service.example";
	/** The API's JSON replies (UTF-8) go out as a plain PHP page's do: text/html, no charset. */
	static final String JSON = "text/html";
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd"), DOT = DateTimeFormatter.ofPattern("MM.dd");
	static final Random RANDOM = new Random();

	/** State lives in a system property, so the copies of this class that each class loader (Robolectric's too) makes share one server. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> st() {
		return (Map<String, Object>) System.getProperties().computeIfAbsent("ApiServer", k -> new ConcurrentHashMap<String, Object>());
	}

	/** Starts the server unless it runs already. */
	public static synchronized void start() throws IOException {
		Map<String, Object> st = st();
		if (st.containsKey("stop"))
			return;
		InetAddress lo = InetAddress.getLoopbackAddress();
		HttpsServer http = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
		try {
			http.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
		http.createContext("/", new ApiServer());
		http.start();
		// The report's query holds raw braces and quotes, which the JDK server refuses, so port 8080 reads the request line itself.
		ServerSocket bugs = new ServerSocket(8080, 0, lo);
		Thread t = new Thread(() -> {
			while (!bugs.isClosed())
				try (Socket s = bugs.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF_8));
					String line = in.readLine();
					while (!in.readLine().isEmpty());
					st().put("bug", URLDecoder.decode(line.split(" ")[1], UTF_8));
					System.out.println("ApiServer: bug report " + st().get("bug"));
					s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: " + JSON + "\r\n\r\n" + reply(1, "ok", null)).getBytes(UTF_8));
				} catch (Exception e) {
				}
		});
		t.setDaemon(true);
		t.start();
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.LIGHT_GRAY);
		g.fillRect(0, 0, 64, 64);
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", jpg);
		st.put("file/uploadfile/avatar.jpg", jpg.toByteArray());
		st.put("uid", new AtomicInteger(10000));
		st.put("stop", (Runnable) () -> {
			http.stop(0);
			try {
				bugs.close();
			} catch (IOException e) {
			}
		});
	}

	/** Stops the server and forgets its state. */
	public static synchronized void stop() {
		Runnable stop = (Runnable) st().get("stop");
		if (stop != null)
			stop.run();
		st().clear();
	}

	/** The last code texted to the phone. */
	public static String lastCode(String phone) {
		return (String) st().get("sms/" + phone);
	}

	/** The fields the server keeps for the user. */
	@SuppressWarnings("unchecked")
	public static Map<String, String> user(String uid) {
		return (Map<String, String>) st().get("user/" + uid);
	}

	/** The path and query of the last bug report. */
	public static String lastBugReport() {
		return (String) st().get("bug");
	}

	/** Offers app version a.b.c as the update; returns the URL that serves apk. */
	public static String offerApp(String version, byte[] apk) {
		return offer("androidappversion", version, API + "/download/app-" + version + ".apk", apk);
	}

	/** Offers firmware version (as the band reports it, zone left off) to bands that run another; returns the URL that serves image. */
	public static String offerFirmware(String version, byte[] image) {
		return offer("ota", version, OTA + "/firmware/" + version + ".bin", image);
	}

	static String offer(String key, String version, String url, byte[] file) {
		st().put("file" + url.substring(url.indexOf('/', 8)), file);
		st().put(key, new String[] { version, url });
		return url;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), type = JSON;
		byte[] body;
		Map<String, String> q = form(ex.getRequestURI().getRawQuery());
		if ("stepsRanking".equals(q.get("a"))) {
			body = ranking(q.get("uid")).getBytes(UTF_8);
			type = "text/html; charset=utf-8";
		} else if (ex.getRequestMethod().equals("GET")) {
			body = (byte[]) st().get("file" + path);
			type = URLConnection.guessContentTypeFromName(path);
		} else
			body = api(q.getOrDefault("a", "ota"),
					form(new String(ex.getRequestBody().readAllBytes(), UTF_8))).getBytes(UTF_8);
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
		}
		ex.close();
	}

	static Map<String, String> form(String s) {
		Map<String, String> f = new HashMap<String, String>();
		for (String kv : s == null ? new String[0] : s.split("&")) {
			String[] p = kv.split("=", 2);
			f.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
		}
		return f;
	}

	static String reply(int status, String msg, JSONObject data) {
		JSONObject o = new JSONObject();
		o.put("status", status);
		o.put("msg", msg);
		o.put("data", data);
		return o.toJSONString();
	}

	static JSONObject data(Map<String, String> u, String... keys) {
		JSONObject d = new JSONObject();
		for (String k : keys)
			d.put(k, u.get(k));
		return d;
	}

	@SuppressWarnings("unchecked")
	static String api(String a, Map<String, String> f) {
		Map<String, Object> st = st();
		String phone = f.get("phone"), code = f.get("code");
		String codeKey = "code/" + (a.contains("Reg") || a.equals("register") ? "reg/" : "pwd/") + phone;
		Map<String, String> u = user(f.get("uid"));
		JSONObject d = new JSONObject();
		switch (a) {
		case "sendRegCode":
		case "sendPwdCode":
			boolean reg = a.equals("sendRegCode");
			if (!phone.matches("\\d{11}"))
				return reply(0, "invalid phone number", null);
			if (reg == st.containsKey("phone/" + phone))
				return reply(0, reg ? "phone number already registered" : "phone number not registered", null);
			String c = String.format("%06d", RANDOM.nextInt(1000000));
			st.put(codeKey, c);
			st.put("sms/" + phone, c);
			System.out.println("ApiServer: SMS to " + phone + ": your verification code is " + c);
			return reply(1, "code sent", null);
		case "checkRegCode":
		case "checkPwdCode":
			return code.equals(st.get(codeKey)) ? reply(1, "ok", null) : reply(0, "wrong verification code", null);
		case "register":
		case "findPwd":
			if (f.get("password").isEmpty() || !f.get("password").equals(f.get("repassword")))
				return reply(0, "the passwords differ", null);
			if (!code.equals(st.get(codeKey)))
				return reply(0, "wrong verification code", null);
			st.remove(codeKey);
			if (a.equals("findPwd")) {
				((Map<String, String>) st.get("phone/" + phone)).put("password", f.get("password"));
				return reply(1, "password changed", null);
			}
			u = form("nickname=&birthday=1980-01-01&sex=1&height=170&weight=65&step=8000&avatar=" + API + "/uploadfile/avatar.jpg");
			u.put("uid", ((AtomicInteger) st.get("uid")).incrementAndGet() + "");
			u.put("phone", phone);
			u.put("password", f.get("password"));
			st.put("user/" + u.get("uid"), u);
			st.put("phone/" + phone, u);
			return reply(1, "registered", data(u, "uid", "avatar"));
		case "login":
			u = (Map<String, String>) st.get("phone/" + f.get("login"));
			if (u == null || !u.get("password").equals(f.get("password")))
				return reply(0, "wrong phone number or password", null);
			return reply(1, "ok", data(u, "uid", "avatar", "step"));
		case "androidappversion":
		case "ota":
			String[] offer = (String[]) st.get(a);
			if (offer == null || a.equals("ota") && f.get("v").startsWith(offer[0] + "."))
				return reply(0, "latest version", null);
			d.put("version", offer[0]);
			d.put("downloadurl", offer[1]);
			return reply(1, "new version", d);
		}
		if (u == null)
			return reply(0, "no such user", null);
		switch (a) {
		case "getUserInfo":
			d = data(u, "nickname", "birthday", "sex", "height", "weight", "step");
			d.put("avater", u.get("avatar"));
			return reply(1, "ok", d);
		case "updateAvater":
			String path = "/uploadfile/" + u.get("uid") + "-" + System.currentTimeMillis() + ".jpg";
			try {
				st.put("file" + path, Base64.getMimeDecoder().decode(f.get("avater").substring(f.get("avater").indexOf(',') + 1)));
			} catch (IllegalArgumentException e) {
				return reply(0, "not an image", null);
			}
			u.put("avatar", API + path);
			d.put("avater", u.get("avatar"));
			return reply(1, "ok", d);
		case "healthUpdate_step":
			u.put("step", f.get("value"));
			return reply(1, "ok", null);
		case "stepsUpload":
		case "sleepUpload":
			String[] fields = a.startsWith("steps") ? new String[] { "s", "d", "c" } : new String[] { "d", "s" };
			for (Object o : JSONArray.parseArray(f.get("json"))) {
				JSONObject r = (JSONObject) o;
				long[] v = new long[fields.length + 1];
				v[0] = r.getLongValue("t");
				for (int i = 0; i < fields.length; i++)
					v[i + 1] = r.getLongValue(fields[i]);
				// The band sends running day totals: the day's latest upload stands.
				String key = a + "/" + u.get("uid") + "/" + day(v[0]);
				long[] old = (long[]) st.get(key);
				if (old == null || old[0] <= v[0])
					st.put(key, v);
			}
			return reply(1, "ok", null);
		case "stepsMonitor":
		case "sleepMonitor":
			return reply(1, "ok", monitor(a.startsWith("steps") ? "stepsUpload" : "sleepUpload", u.get("uid"), f));
		default:
			// registerbase, updateNickname, bindingBand, updateCitizencardBalance: keep the fields given.
			u.putAll(f);
			return reply(1, "ok", null);
		}
	}

	/** The ranking page: every user's steps uploaded for today, most first; the asking user's row is bold. */
	@SuppressWarnings("unchecked")
	static String ranking(String uid) {
		List<Map<String, String>> users = new ArrayList<Map<String, String>>();
		for (String k : st().keySet())
			if (k.startsWith("user/"))
				users.add((Map<String, String>) st().get(k));
		ToLongFunction<Map<String, String>> steps = u -> {
			long[] v = (long[]) st().get("stepsUpload/" + u.get("uid") + "/" + LocalDate.now());
			return v == null ? 0 : v[1];
		};
		users.sort(Comparator.comparingLong(steps).reversed());
		StringBuilder html = new StringBuilder("<html><body><h3>Steps today</h3><ol>");
		for (Map<String, String> u : users) {
			String row = (u.get("nickname").isEmpty() ? u.get("phone") : u.get("nickname")) + ": " + steps.applyAsLong(u);
			html.append("<li>").append(u.get("uid").equals(uid) ? "<b>" + row + "</b>" : row).append("</li>");
		}
		return html.append("</ol></body></html>").toString();
	}

	static LocalDate day(long seconds) {
		return LocalDate.ofInstant(Instant.ofEpochSecond(seconds), ZoneId.systemDefault());
	}

	/**
	 * Seven day, week (Monday on) or month buckets, newest first. With style "" the newest holds
	 * date minus one unit (1, 7 or 30 days); with "next" the oldest is the bucket after date's. Each
	 * p pages back from its bucket. Steps are bucket totals, sleep a per-night average.
	 */
	static JSONObject monitor(String kind, String uid, Map<String, String> f) {
		String type = f.get("type");
		int unit = type.endsWith("Day") ? 1 : type.endsWith("Week") ? 7 : 30;
		Period per = unit == 1 ? Period.ofDays(1) : unit == 7 ? Period.ofWeeks(1) : Period.ofMonths(1);
		LocalDate d = day(Long.parseLong(f.get("date")));
		LocalDate newest = f.get("style").equals("next") ? start(d, unit).plus(per.multipliedBy(7)) : start(d.minusDays(unit), unit);
		JSONArray chart = new JSONArray();
		long max = 0;
		for (int i = 0; i < 7; i++) {
			LocalDate b = newest.minus(per.multipliedBy(i)), e = b.plus(per);
			long[] sum = new long[4];
			int n = 0;
			for (LocalDate x = b; x.isBefore(e); x = x.plusDays(1)) {
				long[] v = (long[]) st().get(kind + "/" + uid + "/" + x);
				for (int k = 1; v != null && k < v.length; k++)
					sum[k] += v[k];
				n += v == null ? 0 : 1;
			}
			JSONObject o = new JSONObject();
			o.put("p", (unit == 30 ? b.withDayOfMonth(16) : b).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
			o.put("t", unit == 1 ? b.format(DAY) : b.format(DOT) + (unit == 7 ? "-" : "/") + e.minusDays(1).format(DOT));
			if (kind.startsWith("steps")) {
				o.put("s", sum[1]);
				o.put("b", sum[2]);
				o.put("c", sum[3]);
				max = Math.max(max, sum[1]);
			} else {
				o.put("c", n);
				n = Math.max(n, 1);
				o.put("d", sum[1] / n);
				o.put("s", sum[2] / n);
				max = Math.max(max, sum[1] / n + sum[2] / n);
			}
			chart.add(o);
		}
		JSONObject data = new JSONObject();
		data.put("maxYvalue", max + "");
		data.put("chartData", chart);
		return data;
	}

	static LocalDate start(LocalDate d, int unit) {
		return unit == 1 ? d : unit == 7 ? d.minusDays(d.getDayOfWeek().getValue() - 1) : d.withDayOfMonth(1);
	}
}
