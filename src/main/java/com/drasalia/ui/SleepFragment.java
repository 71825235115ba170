/*
 * Shows sleep totals on a ring and in two text fields, and supports pull to refresh. A pull-down
 * only ends the header animation. A pull-up checks the band connection and asks it for sleep data.
 * showSleepData turns a SleepInfo's count fields into minutes and into the ring's fill. A short
 * tap on the ring opens the sleep detail screen.
 */
package com.drasalia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xinruizhi.yitu.R;
import com.veltedor.data.SleepInfo;
import com.veltedor.util.AppUtils;
import com.veltedor.views.PullToRefreshView;
import com.veltedor.views.SleepCircleView;
import com.veltedor.views.TimeoutProgressDialog;

/**
 * Sleep
 * 
 */
public class SleepFragment extends Fragment implements
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    PullToRefreshView refreshLayout;

    SleepCircleView sleepCircle;

    TextView deepSleepText, lightSleepText;

    long touchDownTime, touchUpTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout params are not
        // applied to its root.
        View v = inflater.inflate(R.layout.sleep, null);

        // Views must be bound before bindListeners runs, because it uses refreshLayout and
        // sleepCircle.
        bindViews(v);
        initState();
        bindListeners();
        initTextViews(v);

        return v;
    }

    void bindViews(View v) {
        sleepCircle = (SleepCircleView) v.findViewById(R.id.roundProgressBar);

        deepSleepText = (TextView) v.findViewById(R.id.deepsleep);
        lightSleepText = (TextView) v.findViewById(R.id.lightsleep);

        refreshLayout = (PullToRefreshView) v.findViewById(R.id.pulltorefreshview);
    }

    void initState() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    void bindListeners() {

        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);

        sleepCircle.setOnTouchListener(new SleepTouchListener(this));
    }

    void initTextViews(View v) {
        TextView deepSleepTextView = (TextView) v.findViewById(R.id.deepsleeptv);
        TextView lightSleepTextView = (TextView) v.findViewById(R.id.lightsleeptv);

        AppUtils.setTypefaceForTextViews(getActivity(), deepSleepText, lightSleepText,
                deepSleepTextView, lightSleepTextView);
    }

    /**
     * Does nothing when the band is not connected; isDialog only decides whether the dialog is
     * shown before the request.
     */
    public void syncData(TimeoutProgressDialog loadingDialog, boolean isDialog) {
        if (MainApplication.serviceManager.isConnected()) {
            if (isDialog) {
                loadingDialog.show();
            }
            MainApplication.serviceManager.requestSleepData(0);
        }
    }

    public void showSleepData(SleepInfo sleepInfo) {

        // Each deep and light count stands for 15 minutes: 20 deep and 12 light give (20+12)*15 =
        // 480 minutes.
        int sleepDuration = (Integer.parseInt(sleepInfo.getDeepSleep()) + Integer
                .parseInt(sleepInfo.getLightSleep())) * 15;

        int deepSleepMinutes = Integer.parseInt(sleepInfo.getDeepSleep()) * 15;
        int lightSleepMinutes = Integer.parseInt(sleepInfo.getLightSleep()) * 15;

        // The first two entries of splitDuration fill the ring's hour and minute labels.
        String[] sleepDurationFormat = AppUtils.splitDuration(sleepDuration + "");

        // This is the fraction of an eight-hour (480-minute) full ring: 360 minutes gives 0.75.
        float currentRadian = sleepDuration / (8 * 60f);

        sleepCircle.setSleepHour(sleepDurationFormat[0]);
        sleepCircle.setSleepMinute(sleepDurationFormat[1]);

        // Values above 1, eight hours, are capped at 1.
        if (currentRadian > 1) {
            currentRadian = 1;
        }
        sleepCircle.setCurrentRadian(currentRadian);
        deepSleepText.setText(AppUtils.formatDuration(deepSleepMinutes + "", getActivity()));
        lightSleepText.setText(AppUtils.formatDuration(lightSleepMinutes + "", getActivity()));

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        // The work is posted 100 ms later on the view's thread rather than run inside the
        // callback.
        refreshLayout.postDelayed(new SleepFooterRefreshTask(this), 100);

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        refreshLayout.postDelayed(new SleepHeaderRefreshTask(this), 100);

    }

}
