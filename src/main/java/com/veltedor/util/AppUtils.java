package com.veltedor.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.drasalia.ui.MainApplication;
import com.xinruizhi.yitu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers shared by the screens, views and background threads.
 */
public class AppUtils {

	// The file UserSettings loads, so flags and the bound band written here survive a restart.
	private static final String PREFS = "BTLinker";

	public static int dipToPx(Context ctx, int dp) {
		// Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which gives 5.
		return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or no active network both give false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void setTypefaceForTextViews(Context ctx, TextView... views) {
		// ctx is not used. Null entries are skipped.
		for (TextView view : views)
			if (view != null)
				view.setTypeface(MainApplication.typeface);
	}

	public static void setTypefaceForButtons(Context ctx, Button... buttons) {
		// Button extends TextView, so buttons go through the same loop.
		setTypefaceForTextViews(ctx, buttons);
	}

	// "125.5" minutes gives "2h5min": decimals are dropped, units come from the resources.
	public static String formatDuration(String minutes, Context ctx) {
		String[] parts = splitDuration(minutes);
		return parts[0] + ctx.getString(R.string.hour) + parts[1] + ctx.getString(R.string.minute);
	}

	public static String[] splitDuration(String minutes) {
		// The value is truncated toward zero, so "59.9" gives 0 hours and 59 minutes. A
		// non-numeric string throws NumberFormatException.
		int total = (int) Float.parseFloat(minutes);
		return new String[] { total / 60 + "", total % 60 + "" };
	}

	public static void setWindowAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}

	public static String getStorageRoot() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static boolean isBluetoothEnabled() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter != null && adapter.isEnabled();
	}

	public static void requestBluetoothEnable(Activity activity) {
		// This uses startActivity, so the user's answer is not returned to the caller.
		activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
	}

	public static String previousDay(String date, SimpleDateFormat fmt) {
		return addDays(date, fmt, -1);
	}

	public static String nextDay(String date, SimpleDateFormat fmt) {
		return addDays(date, fmt, 1);
	}

	public static String addDays(String date, SimpleDateFormat fmt, int days) {
		Calendar ca = Calendar.getInstance();
		try {
			ca.setTime(fmt.parse(date));
		} catch (ParseException e) {
			// An unparseable date is rethrown unchecked with the input as the message.
			throw new IllegalArgumentException(date, e);
		}
		// Calendar carries overflow into the month and year, so one day after a month's last day
		// is the next month's first.
		ca.add(Calendar.DAY_OF_MONTH, days);
		return fmt.format(ca.getTime());
	}

	public static void hideKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With no focused view there is no keyboard to hide.
		if (focus != null)
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	public static String getVersionName(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// The checked exception from the package manager is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	public static void putBooleans(String[] keys, Boolean[] values, Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		for (int i = 0; i < keys.length; i++)
			editor.putBoolean(keys[i], values[i]);
		// commit writes synchronously and blocks the calling thread.
		editor.commit();
	}

	public static boolean getBoolean(String key, Context ctx) {
		// A key that is absent reads as false.
		return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
	}

	public static void putStrings(String[] keys, String[] values, Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		for (int i = 0; i < keys.length; i++)
			editor.putString(keys[i], values[i]);
		editor.commit();
	}

	// Writes a screenshot of the activity's window to getStorageRoot()/temp.png, the file the
	// share buttons send. The window is drawn on the UI thread; the file is written off it.
	public static void saveScreenshot(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// Before layout the window has zero size, and createBitmap would throw, so nothing is
		// saved.
		if (root.getWidth() == 0 || root.getHeight() == 0)
			return;
		final Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		new Thread() {
			@Override
			public void run() {
				try {
					// PNG is lossless, so the quality of 100 has no effect here.
					writeBitmap(shot, new File(getStorageRoot() + "/temp.png"), Bitmap.CompressFormat.PNG, 100);
				} catch (IOException e) {
					// A failed write is only logged, and the caller is not told.
					e.printStackTrace();
				}
			}
		}.start();
	}

	public static void saveBitmapAsJpg(Bitmap bitmap, String path) throws IOException {
		writeBitmap(bitmap, new File(path), Bitmap.CompressFormat.JPEG, 100);
	}

	public static void compressBitmapToFile(Bitmap bitmap, File file) throws IOException {
		writeBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, 60);
	}

	private static void writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality)
			throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(format, quality, out);
		} finally {
			// The stream is closed even when compress throws.
			out.close();
		}
	}

	// Downsamples by powers of two until neither side exceeds 200 pixels.
	public static Bitmap decodeSampledBitmap(File file) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This first pass reads only the image size and allocates no pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), opts);
		int sample = 1;
		// For example, 1000x600 gives a sample of 8 and a 125x75 bitmap. An undecodable file
		// reports a size of -1, so the sample stays 1 and the second decode returns null.
		while (opts.outWidth / sample > 200 || opts.outHeight / sample > 200)
			sample *= 2;
		// Fresh options clear inJustDecodeBounds, so this pass decodes the pixels.
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getPath(), opts);
	}

	public static Bitmap decodeByteArray(byte[] data, BitmapFactory.Options opts) {
		return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	}

	// "3.75" gives "3.7": the digits after the first decimal are cut, not rounded.
	public static String truncateToOneDecimal(String value) {
		int dot = value.indexOf('.');
		// With no dot, or at most one digit after it, the value comes back unchanged, as "3" and
		// "3.7" do.
		return dot < 0 || dot + 2 >= value.length() ? value : value.substring(0, dot + 2);
	}

	public static String stackTraceToString(Throwable error) {
		StringWriter out = new StringWriter();
		error.printStackTrace(new PrintWriter(out));
		return out.toString();
	}

	public static boolean isChineseLocale(Context ctx) {
		// Only the language is compared, so every Chinese region matches.
		return Locale.CHINESE.getLanguage().equals(ctx.getResources().getConfiguration().locale.getLanguage());
	}

	// "AA:BB:CC:DD:EE:FF" gives "AA:BB:CC:DD:EE:00": the last byte plus one, upper case.
	public static String incrementHexSuffix(Context ctx, String mac) {
		// The mask wraps FF to 00, and the last two characters must be hex. ctx is not used. The
		// whole address comes back in upper case.
		int last = (Integer.parseInt(mac.substring(mac.length() - 2), 16) + 1) & 0xFF;
		return (mac.substring(0, mac.length() - 2) + String.format("%02X", last)).toUpperCase(Locale.US);
	}
}
