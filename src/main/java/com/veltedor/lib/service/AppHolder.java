package com.veltedor.lib.service;

import android.content.Context;

/**
 * Holds the application context for code that runs without an activity, such as BootReceiver.
 */
public class AppHolder {

	private static Context context;

	public static void setContext(Context appContext) {
		context = appContext;
	}

	/**
	 * This stays null until setContext has been called.
	 */
	public static Context getContext() {
		return context;
	}
}
