/*
 * Base for screens that need the same start-up order and device events. onCreate registers the
 * activity with ActivityStack and the service manager, then calls initViews, loadData,
 * bindClickListeners and bindFonts in that order; onDestroy undoes both registrations. Subclasses
 * get empty DataListener callbacks and override only those they use.
 */
package com.drasalia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.xinruizhi.yitu.R;
import com.veltedor.lib.bluetooth.DataListener;
import com.veltedor.util.ActivityStack;

import java.util.Map;

abstract class BaseActivity extends Activity implements OnClickListener,
		DataListener {
	AlertDialog deviceDialog;

	// 不调整字体大小
	@Override
	public Resources getResources() {
		// This runs on every call, so each lookup resets the shared configuration to defaults
		// before returning the resources.
		Resources resources = super.getResources();
		Configuration con = new Configuration();
		con.setToDefaults();
		resources.updateConfiguration(con, resources.getDisplayMetrics());
		return resources;
	}

	abstract void initViews();

	abstract void loadData();

	abstract void bindClickListeners();

	abstract void bindFonts();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The registration with ActivityStack and the service listener happens first.
		ActivityStack.addActivity(this);
		// The dialog is built once per activity for subclasses to show; its confirm button has no
		// listener, so it only closes the dialog.
		deviceDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.tishi).setMessage(R.string.binddevice)
				.setPositiveButton(R.string.confirm, null).create();
		MainApplication.serviceManager.addListener(this);
		// Later hooks use views found in initViews, so this order must hold; super.onCreate runs
		// only after all four hooks.
		initViews();
		loadData();
		bindClickListeners();
		bindFonts();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		MainApplication.serviceManager.removeListener(this);
		ActivityStack.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDeviceFound(BluetoothDevice device, int rssi) {

	}

	@Override
	public void onProgressUpdate(int progress, int pkgs) {

	}

	@Override
	public void onDataReceived(Map<String, String> data) {

	}

	@Override
	public void onStateChanged(int status) {

	}
}
