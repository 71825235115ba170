/*
 * Runs on an uncaught error: it tries to report the stack trace, then calls
 * ActivityStack.finishAll, kills the app's background processes and ends its own process.
 */
package com.drasalia.ui;

import android.app.ActivityManager;
import android.content.Context;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ActivityStack;
import com.veltedor.util.AppUtils;
import com.veltedor.util.BugReporter;
import com.xinruizhi.yitu.R;

class CrashReportThread extends Thread {

	private final Throwable error;
	private final MainApplication owner;

	CrashReportThread(MainApplication owner, Throwable error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		try {
			try {
				report();
			} finally {
				// Shutdown runs even when the report is skipped or fails; every exception is
				// swallowed because the process is ending anyway.
				ActivityStack.finishAll();
				ActivityManager activityManager = (ActivityManager) owner.getSystemService(Context.ACTIVITY_SERVICE);
				activityManager.killBackgroundProcesses(owner.getPackageName());
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		} catch (Exception e) {
		}
	}

	/** Sends the report when the network allows. */
	void report() {
		if (AppUtils.isNetworkAvailable(owner.getApplicationContext())) {
			// Spaces are removed first, then newlines, then tabs become #, so a trace line "\tat
			// Foo.bar(Foo.java:5)\n" becomes "#atFoo.bar(Foo.java:5)" and the whole trace ends up
			// on one line.
			String crash = AppUtils.stackTraceToString(error).replaceAll(" ", "").replaceAll("\n", "").replaceAll("\t", "#");
			// The report carries the app name with an -android suffix, the version name, device
			// model, OS release, the flattened trace and the bound device name.
			BugReporter.reportBug(owner.getString(R.string.app_name) + "-android",
					AppUtils.getVersionName(owner.getApplicationContext()),
					android.os.Build.MODEL, android.os.Build.VERSION.RELEASE,
					crash, UserSettings.deviceName);
		}
	}
}
