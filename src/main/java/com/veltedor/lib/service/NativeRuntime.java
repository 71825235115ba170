package com.veltedor.lib.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the app's services by their flattened component name ("package/class").
 */
public class NativeRuntime {

	private static final NativeRuntime instance = new NativeRuntime();

	public static NativeRuntime getInstance() {
		return instance;
	}

	/**
	 * The string must be "package/class". A class part that starts with "." is resolved against
	 * the package.
	 */
	public void startService(String component, Context context) {
		context.startService(new Intent().setComponent(ComponentName.unflattenFromString(component)));
	}
}
