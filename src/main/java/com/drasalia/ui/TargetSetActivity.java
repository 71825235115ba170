/*
 * Lets the user pick a step target on a circular seek bar, then sends it to the connected device
 * and stores it in UserSettings. Saving needs both a network and a connected device: it shows the
 * loading dialog, sends the target and starts TargetSaveThread. The seek bar values are written to
 * UserSettings and persisted only when the device answers with a "setSportTarget" message. After
 * that, the handler gets message 1 one second later.
 */
package com.drasalia.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.util.AppUtils;
import com.veltedor.views.CircularSeekBar;
import com.veltedor.views.TimeoutProgressDialog;

import java.util.Map;

public class TargetSetActivity extends BaseActivity {
    TextView titleText, walkText, jogText, runText;
    CircularSeekBar seekBar;
    ImageView backButton, saveButton;
    TimeoutProgressDialog loadingDialog;
    Handler handler = new TargetSetHandler(this);

    @Override
    void initViews() {
        setContentView(R.layout.targetset);

        seekBar = (CircularSeekBar) findViewById(R.id.seekBar);
        titleText = (TextView) findViewById(R.id.title);
        walkText = (TextView) findViewById(R.id.walk_tv);
        jogText = (TextView) findViewById(R.id.jog_tv);
        runText = (TextView) findViewById(R.id.run_tv);
        backButton = (ImageView) findViewById(R.id.back);
        saveButton = (ImageView) findViewById(R.id.save);
    }

    @Override
    void loadData() {
        loadingDialog = new TimeoutProgressDialog(this, R.style.MyLoadingDialogStyle, R.string.loading);
    }

    @Override
    void bindClickListeners() {
        seekBar.setSeekBarChangeListener(new TargetSeekBarListener(this));
        // Progress counts 100-step units above 1000, so a stored target of "8000" gives (8000 -
        // 1000) / 100 = 70. Integer division drops any remainder, and a non-numeric value throws
        // NumberFormatException.
        seekBar.setProgress((Integer.parseInt(UserSettings.targetSteps) - 1000) / 100);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Redraws the bar so the progress set here shows at once.
        seekBar.invalidate();
    }

    @Override
    void bindFonts() {
        TextView EquivalentText = (TextView) findViewById(R.id.Equivalent);
        TextView walk = (TextView) findViewById(R.id.walk);
        TextView jog = (TextView) findViewById(R.id.jog);
        TextView run = (TextView) findViewById(R.id.run);
        AppUtils.setTypefaceForTextViews(getApplicationContext(), titleText, walkText, jogText, runText, walk, jog, run, EquivalentText);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.save:
                // The network is checked before the device connection, so without a network
                // nothing is sent even when a device is connected.
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    // 当前网络不可用
                    Toast.makeText(this.getApplicationContext(), R.string.checknetwork, 100).show();
                } else {
                    if (MainApplication.serviceManager.isConnected()) {
                        loadingDialog.show();
                        // The device receives the seek bar's calories value, parsed as an int.
                        MainApplication.serviceManager.sendSportTarget(Integer.parseInt(seekBar.getCalories()));
                        new TargetSaveThread(this).start();
                    } else {
                        // deviceDialog comes from BaseActivity and is shown when no device is
                        // connected.
                        deviceDialog.show();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDataReceived(Map<String, String> data) {
        super.onDataReceived(data);

        // Every message reaching here must carry a "head" key, because equals is called on its
        // value.
        if (data.get("head").equals("setSportTarget")) {
            // 关闭加载条
            loadingDialog.dismiss();
            // Values are read from the seek bar when the reply arrives, so any change made while
            // waiting is what gets saved.
            UserSettings.target = seekBar.getCalories();
            UserSettings.targetSteps = seekBar.getStep();
            UserSettings.saveSettings(getApplicationContext());
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}
