package com.drasalia.ui;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.sync.SyncManager;
import com.veltedor.util.AppUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Sends the downloaded firmware to the band waiting in firmware-update mode and shows the progress.
 */
public class NodicFwUpdateActivity extends BaseActivity {

	TextView firmwareText, progressPercent, progressTime;
	ProgressBar progressBar;
	Button startButton;
	ImageView backButton;
	Handler handler = new UpgradeHandler(this);
	File image;
	boolean updating;
	long startTime;

	@Override
	void initViews() {
		setContentView(R.layout.activity_fwupdate);
		firmwareText = (TextView) findViewById(R.id.textView);
		progressBar = (ProgressBar) findViewById(R.id.upgrade_progress);
		progressPercent = (TextView) findViewById(R.id.progress_percent);
		progressTime = (TextView) findViewById(R.id.progress_time);
		startButton = (Button) findViewById(R.id.btn_start);
		backButton = (ImageView) findViewById(R.id.menu);
	}

	@Override
	void loadData() {
		image = getFileStreamPath(SyncManager.FIRMWARE);
		if (image.exists()) {
			firmwareText.setText(getString(R.string.haveFirmware) + " " + image.length() + " B");
		}
	}

	@Override
	void bindClickListeners() {
		startButton.setOnClickListener(this);
		backButton.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	void bindFonts() {
		AppUtils.setTypefaceForTextViews(getApplicationContext(), firmwareText, startButton, (TextView) findViewById(R.id.set));
	}

	@Override
	public void onClick(View v) {
		// Without a bound band or a downloaded image there is nothing to update.
		if (UserSettings.macAddress.equals(UserSettings.defaultMacAddress) || !image.exists()) {
			handler.sendEmptyMessage(1);
			return;
		}
		// The whole image is read into one array sized from the file length.
		byte[] data = new byte[(int) image.length()];
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(image));
			in.readFully(data);
			in.close();
		} catch (IOException e) {
			handler.sendEmptyMessage(3);
			return;
		}
		// The band waits in firmware-update mode one address up from its own.
		MainApplication.serviceManager.updateFirmware(
				AppUtils.incrementHexSuffix(getApplicationContext(), UserSettings.macAddress), data);
		// Progress and state callbacks end the update with message 2 or 3 only while this is true.
		updating = true;
		startTime = SystemClock.elapsedRealtime();
		startButton.setEnabled(false);
		// The back button stays on EmptyClickListener for the rest of this screen; nothing here
		// puts FinishClickListener back.
		backButton.setOnClickListener(new EmptyClickListener(this));
	}

	@Override
	public void onProgressUpdate(final int total, final int current) {
		// Views may only be touched on the UI thread, so the callback's values are posted there.
		// Integer division truncates: 512 of 2048 shows "25%".
		runOnUiThread(() -> {
			progressBar.setMax(total);
			progressBar.setProgress(current);
			progressPercent.setText(current * 100 / total + "%");
			// Whole seconds since the Start tap, truncated, e.g. 12 900 ms shows "12 s".
			progressTime.setText((SystemClock.elapsedRealtime() - startTime) / 1000 + " s");
		});
		// The band reboots once it has the last chunk, so the drop that follows is no failure.
		if (updating && current == total) {
			updating = false;
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onStateChanged(int status) {
		// The link dropping before the last chunk was acknowledged ends the update.
		if (updating && status != 1) {
			updating = false;
			handler.sendEmptyMessage(3);
		}
	}

}
