/*
 * Shows step and calorie totals, with a ring filled toward the user's step target, and supports
 * pull to refresh. A pull-down only ends the header animation. A pull-up checks the band
 * connection and requests sport data. showStepData draws a SportInfo record. A short tap on the
 * ring opens the sport detail screen.
 */
package com.drasalia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.data.SportInfo;
import com.veltedor.util.AppUtils;
import com.veltedor.views.PullToRefreshView;
import com.veltedor.views.SportCircleView;
import com.veltedor.views.TimeoutProgressDialog;

public class SportFragment extends Fragment implements
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    PullToRefreshView refreshLayout;

    SportCircleView sportCircle;

    long touchDownTime, touchUpTime;

    TextView stepsText, caloriesText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The layout is inflated with a null parent, so the container's layout params are not
        // applied to its root.
        View v = inflater.inflate(R.layout.sport, null);

        // Views must be bound before bindListeners runs, because it uses refreshLayout and
        // sportCircle.
        bindViews(v);
        initState();
        bindListeners();
        initTextViews(v);

        return v;
    }

    void bindViews(View v) {
        sportCircle = (SportCircleView) v.findViewById(R.id.roundProgressBar);
        stepsText = (TextView) v.findViewById(R.id.qtbs);
        caloriesText = (TextView) v.findViewById(R.id.qtxh);
        refreshLayout = (PullToRefreshView) v.findViewById(R.id.pulltorefreshview);
    }

    void initState() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The ring's target is re-read from UserSettings each time the fragment starts, so a
        // target changed elsewhere shows on return.
        sportCircle.setCal(UserSettings.target);
        sportCircle.invalidate();
    }

    void bindListeners() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        sportCircle.setOnTouchListener(new SportTouchListener(this));
    }

    void initTextViews(View v) {
        TextView stepsTextView = (TextView) v.findViewById(R.id.qtbstv);
        TextView lcTextView = (TextView) v.findViewById(R.id.qtlctv);
        TextView caloriesTextView = (TextView) v.findViewById(R.id.qtxhtv);

        AppUtils.setTypefaceForTextViews(getActivity(), stepsTextView, lcTextView, caloriesTextView, stepsText,
                caloriesText);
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
            MainApplication.serviceManager.requestSportData(0);
        }
    }

    public void showStepData(SportInfo sportInfo) {
        // sportCircle stays null until onCreateView binds the views, so a record that arrives
        // earlier is not drawn.
        if (sportCircle != null) {
            stepsText.setText(sportInfo.getSteps() + getString(R.string.step));
            caloriesText.setText(sportInfo.getCalories() + getString(R.string.kcal));

            sportCircle.setStep(sportInfo.getSteps());
            // Both values are numeric strings: 6000 steps against a 10000 target gives 0.6, and
            // 12000 steps gives 1.2, which is capped to a full ring.
            float per = Float.parseFloat(sportInfo.getSteps()) / Float.parseFloat(UserSettings.targetSteps);
            float currentRadian = 0.0f;
            if (per > 1) {
                currentRadian = 1f;
            } else {
                currentRadian = per;
            }
            sportCircle.setCurrentRadian(currentRadian);
        }

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        // The work is posted 100 ms later on the view's thread rather than run inside the
        // callback.
        refreshLayout.postDelayed(new SportFooterRefreshTask(this), 100);

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshLayout.postDelayed(new SportHeaderRefreshTask(this), 100);
    }

}
