package com.drasalia.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.veltedor.call.PhoneCallListener;
import com.veltedor.config.UserSettings;
import com.veltedor.lib.service.AppHolder;
import com.veltedor.lib.service.HostMonitor;
import com.veltedor.sync.BtLinkerUtils;

/**
 * The app: loads the settings and sets up, before any screen or service runs, the shared band
 * link, the image loader, the crash handler and the call listener, then starts HostMonitor.
 */
public class MainApplication extends Application {

	/**
	 * Holds the application context, not an activity. It is null until onCreate runs.
	 */
	public static Context context;
	public static Typeface typeface = Typeface.DEFAULT;
	public static DisplayImageOptions displayOptions;
	public static BtLinkerUtils serviceManager;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		UserSettings.loadSettings(this);
		AppHolder.setContext(context);
		// ImageLoader must be initialized before any screen calls it, so this runs before any
		// activity starts.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
		serviceManager = new BtLinkerUtils(this);
		// Any uncaught exception on any thread starts a CrashReportThread. The handler that was
		// the default before is not called.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable error) {
				new CrashReportThread(MainApplication.this, error).start();
			}
		});
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				new PhoneCallListener(this), PhoneStateListener.LISTEN_CALL_STATE);
		// Started last, after every static field above has been set.
		startService(new Intent(this, HostMonitor.class));
	}
}
