/*
 * Shows step, distance and calorie records by day, week or month as a horizontally scrolling bar
 * chart, and shares a screenshot through the Umeng ShareAction library. Loading runs on a
 * background DataLoadTask, which reads timeRange, calls ApiClient.getStepsMonitor and posts the
 * reversed records to SportActivityHandler. refreshChart turns records into bar labels and ratios,
 * rebuilds the adapter and selects the last bar. That selection calls onItemSelected and
 * showRecord, which fill the summary texts. The left and right buttons page through ranges,
 * anchoring on the extra value of the first or last of seven records.
 */
package com.drasalia.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.data.SportInfo;
import com.veltedor.util.ApiClient;
import com.veltedor.util.AppUtils;
import com.veltedor.views.BarChartAdapter;
import com.veltedor.views.OnItemSelectListener;
import com.veltedor.views.TimeoutProgressDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class ToadySportActivity extends BaseActivity implements UMShareListener, OnItemSelectListener {
    RelativeLayout rootLayout;
    ImageView backButton, shareButton;
    TextView stepsTitleText, distanceTitleText, caloriesTitleText, totalStepsText, totalDistanceText, totalCaloriesText,
            completedStepsText, dayButton, weekButton, monthButton, avgStepsText, avgDistanceText, avgCaloriesText;
    LinearLayout menuLayout, averageLayout;
    ImageView leftButton, rightButton;
    Button sinaButton, qqButton, weixinButton;

    RecyclerView recyclerView;
    BarChartAdapter barAdapter;

    TimeoutProgressDialog loadingDialog;
    PopupWindow sharePopup;
    SportInfo sportInfo;
    /**
     * Bar labels and heights, rebuilt with one entry per record on every refresh.
     */
    String[] labels;
    float[] values;
    /**
     * Bar positions index into this list, so it must match the adapter's data whenever a bar is
     * selected.
     */
    ArrayList<SportInfo> records = new ArrayList<SportInfo>();
    /**
     * Paging anchor. It is updated only when exactly seven records are loaded; otherwise the
     * previous anchor, null at first, is reused.
     */
    String currentDate;
    Handler handler = new SportActivityHandler(this);
    /**
     * It is read on the loader thread, so it must be set before a DataLoadTask starts.
     */
    int timeRange = 1; // 1日 2周 3月

    @Override
    void initViews() {
        setContentView(R.layout.todaysport);

        rootLayout=(RelativeLayout) findViewById(R.id.root);
        backButton = (ImageView) findViewById(R.id.back);
        totalStepsText = (TextView) findViewById(R.id.qtbs);
        totalDistanceText = (TextView) findViewById(R.id.qtlc);
        totalCaloriesText = (TextView) findViewById(R.id.qtxh);

        completedStepsText = (TextView) findViewById(R.id.commplestep);
        menuLayout = (LinearLayout) findViewById(R.id.menuly);
        averageLayout = (LinearLayout) findViewById(R.id.pjly);
        dayButton = (TextView) findViewById(R.id.day);
        weekButton = (TextView) findViewById(R.id.week);
        monthButton = (TextView) findViewById(R.id.month);

        avgStepsText = (TextView) findViewById(R.id.pjbs);
        avgDistanceText = (TextView) findViewById(R.id.pjlc);
        avgCaloriesText = (TextView) findViewById(R.id.pjxh);
        shareButton = (ImageView) findViewById(R.id.shared);

        // 初始化弹出的分享菜单
        initSharePopup();

        leftButton = (ImageView) findViewById(R.id.btn_left);
        rightButton = (ImageView) findViewById(R.id.btn_right);
    }

    void initSharePopup() {
        View sharePopLayout = getLayoutInflater().inflate(R.layout.sharedpop, null);
        // The popup covers the whole screen, and a tap on its layout goes to
        // SportPopupClickListener.
        sharePopup = new PopupWindow(sharePopLayout, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        sharePopup.setOutsideTouchable(true);
        // setOutsideTouchable only dismisses a PopupWindow that has a background drawable, so an
        // empty BitmapDrawable is set with it.
        sharePopup.setBackgroundDrawable(new BitmapDrawable());

        sinaButton = (Button) sharePopLayout.findViewById(R.id.sina);
        qqButton = (Button) sharePopLayout.findViewById(R.id.qq);
        weixinButton = (Button) sharePopLayout.findViewById(R.id.weixin);

        sharePopLayout.setOnClickListener(new SportPopupClickListener(this));
        sharePopup.setOnDismissListener(new SportPopupDismissListener(this));
    }

    public void toggleSharePopup() {
        if (sharePopup.isShowing()) {
            sharePopup.dismiss();
        } else {
            // The window is dimmed to 30% alpha before the popup shows. Making it focusable lets
            // the popup take key input such as back.
            AppUtils.setWindowAlpha(this, 0.3f);
            sharePopup.setFocusable(true);
            sharePopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    void loadData() {
        loadingDialog = new TimeoutProgressDialog(this, R.style.MyLoadingDialogStyle, R.string.loading);
        // The loading dialog uses a five-second timeout.
        loadingDialog.setTimeoutSeconds(5);

        initChart();

        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            loadingDialog.show();
            // Offset 0 with no anchor makes the task compute its own start date for the current
            // range.
            new Thread(new DataLoadTask(0, null)).start();
        }
    }

    private void initChart() {

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_horizontal_sport);
        // RecyclerView只放到一列，可以实现水平滑动
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // One-element arrays give the chart something to bind before the first load finishes.
        labels = new String[1];
        values = new float[1];
        // 创建柱状图对象，传入x轴的标签以及y轴的百分比
        barAdapter = new BarChartAdapter(this, labels, values);
        // 设置Adapter
        recyclerView.setAdapter(barAdapter);
        barAdapter.setListener(this);
    }

    void refreshChart() {
        // 取出七条步数数据用于绘制柱状图
        labels = new String[records.size()];
        values = new float[records.size()];

        for (int i = 0; i < records.size(); i++) {
            SportInfo info = records.get(i);
            // Week labels turn each "-" into a line break, a tilde and a line break, so a range
            // stacks vertically. Month labels do the same for "/" with two spaces before the
            // break. Day labels stay as given.
            if (timeRange == 2) {
                labels[i] = info.getDate().replace("-", "\n~\n");
            } else if (timeRange == 3) {
                labels[i] = info.getDate().replace("/", "  \n~\n");
            } else {
                labels[i] = info.getDate();
            }
            // Bar height is steps divided by dataflag: steps "6000" and dataflag "8000" give 0.75.
            // A dataflag of "0" gives 0 instead of dividing by zero.
            if (!info.getDataflag().equals("0")) {
                float dataflag = Float.parseFloat(info.getDataflag());
                float steps = Float.parseFloat(info.getSteps());
                values[i] = steps / dataflag;
            } else {
                values[i] = 0;
            }
        }
        // 创建柱状图对象，传入x轴的标签以及y轴的百分比
        barAdapter = new BarChartAdapter(this, labels, values);
        // 设置Adapter
        recyclerView.setAdapter(barAdapter);
        // Each refresh replaces the adapter with one built on the new arrays, so this activity
        // must be set as its listener again.
        barAdapter.setListener(this);
        // Selects the last bar, which after the reverse in DataLoadTask is the newest record.
        // This fills in the summary texts.
        barAdapter.listener.onItemSelected(records.size() - 1);
    }

    @Override
    void bindClickListeners() {

        backButton.setOnClickListener(this);
        dayButton.setOnClickListener(this);
        weekButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);

        sinaButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
    }

    @Override
    void bindFonts() {
        Button title = (Button) findViewById(R.id.title);
        // These title views are looked up only here, so they stay null until bindFonts has run.
        stepsTitleText = (TextView) findViewById(R.id.qtbstv);
        distanceTitleText = (TextView) findViewById(R.id.qtlctv);
        caloriesTitleText = (TextView) findViewById(R.id.qtxhtv);
        TextView completedStepsTitleText = (TextView) findViewById(R.id.commplesteptv);
        AppUtils.setTypefaceForTextViews(getApplicationContext(), title, totalStepsText, totalDistanceText,
                totalCaloriesText, stepsTitleText, distanceTitleText, caloriesTitleText, completedStepsTitleText,
                completedStepsText, dayButton, weekButton, monthButton);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.sina: {
                sharePopup.dismiss();
                // 判断file是否存在
                File filesina = new File(AppUtils.getStorageRoot() + "/temp.png");
                // The share goes ahead only if temp.png exists under the storage root; the popup
                // is dismissed first either way.
                if (filesina.exists()) {
                    ShareAction shareAction = new ShareAction(ToadySportActivity.this);
                    // SINA also gets the app name as text, while QQ and WEIXIN get the image only.
                    // Outcomes come back to the empty onResult, onError and onCancel.
                    shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(this)
                            .withText(getString(R.string.app_name)).withMedia(new UMImage(getApplicationContext(), filesina))
                            .share();
                }

                break;
            }

            case R.id.qq: {
                sharePopup.dismiss();
                // 判断file是否存在
                File filesqq = new File(AppUtils.getStorageRoot() + "/temp.png");
                if (filesqq.exists()) {
                    ShareAction shareAction = new ShareAction(ToadySportActivity.this);
                    shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(this)
                            .withMedia(new UMImage(getApplicationContext(), filesqq)).share();
                }

                break;
            }

            case R.id.weixin: {
                sharePopup.dismiss();
                File file = new File(AppUtils.getStorageRoot() + "/temp.png");
                if (file.exists()) {
                    ShareAction shareAction = new ShareAction(ToadySportActivity.this);
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this)
                            .withMedia(new UMImage(getApplicationContext(), file)).share();
                }

                break;
            }


            case R.id.shared:
                // The screenshot is saved before the share popup is toggled.
                AppUtils.saveScreenshot(this);
                this.toggleSharePopup();
                break;

            case R.id.day:
                // 按一天查询
                if (timeRange == 1) {
                    // Tapping the tab that is already active returns at once without reloading.
                    return;
                }
                // The range is set before the network check. With no network, the tab and range
                // still change while the chart keeps the old range's bars.
                timeRange = 1;
                // Each tab swaps menuLayout's background to show which range is selected.
                menuLayout.setBackgroundResource(R.drawable.electronic_press);
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    loadingDialog.show();
                    new Thread(new DataLoadTask(0, null)).start();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.checknetwork, 100).show();
                }
                break;

            case R.id.week:
                // 按周查询
                if (timeRange == 2) {
                    return;
                }
                timeRange = 2;
                menuLayout.setBackgroundResource(R.drawable.sport_press);
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    loadingDialog.show();
                    new Thread(new DataLoadTask(0, null)).start();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.checknetwork, 100).show();
                }
                break;

            case R.id.month:
                // 按月查询
                if (timeRange == 3) {
                    return;
                }
                timeRange = 3;
                menuLayout.setBackgroundResource(R.drawable.sleep_press);
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    loadingDialog.show();
                    new Thread(new DataLoadTask(0, null)).start();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.checknetwork, 100).show();
                }
                break;

            // 左移
            case R.id.btn_left:
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    loadingDialog.show();
                    // Left anchors on the extra value of the first, oldest record and asks with an
                    // empty direction. With any count other than seven records, the last anchor is
                    // reused.
                    if (records.size() == 7) {
                        currentDate = records.get(0).getExtra();
                    }
                    new Thread(new DataLoadTask(0, currentDate)).start();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.checknetwork, 100).show();
                }
                break;

            // 右移
            case R.id.btn_right:
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    loadingDialog.show();
                    if (records.size() == 7) {
                        // Right anchors on the seventh, newest record and passes offset 1, which
                        // the task turns into "next".
                        currentDate = records.get(6).getExtra();
                    }
                    new Thread(new DataLoadTask(1, currentDate)).start();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.checknetwork, 100).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds an ACTION_SEND chooser. With no path it sends text/plain; with an existing file it
     * sends image/jpg with the file URI as EXTRA_STREAM. With a path to a missing file no type is
     * set. Subject and text are always added.
     */
    public void shareContent(String app_name, String shareSubject, String shareContent, String filePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // 图片分享 或者 文字分享
        if (filePath == null || filePath.equals("")) {
            shareIntent.setType("text/plain");
        } else {
            File f = new File(filePath);
            if (f != null && f.exists() && f.isFile()) {
                shareIntent.setType("image/jpg");
                Uri u = Uri.fromFile(f);
                shareIntent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start as its own task.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, app_name));
    }

    void showRecord(SportInfo record) {
        // A null record resets the four summary texts to "-" and leaves the averages as they were.
        if (record == null) {
            completedStepsText.setText("-");
            totalStepsText.setText("-");
            totalDistanceText.setText("-");
            totalCaloriesText.setText("-");
        } else {
            float steps = 0;
            float distance = 0;
            float calories = 0;

            steps = steps + Float.parseFloat(record.getSteps());
            distance = distance + Float.parseFloat(record.getDistance());
            calories = calories + Float.parseFloat(record.getCalories());

            // Averages are made visible first, then hidden again for the day range. INVISIBLE
            // keeps their space in the layout.
            averageLayout.setVisibility(View.VISIBLE);
            if (timeRange == 1) {
                averageLayout.setVisibility(View.INVISIBLE);
            } else if (timeRange == 2) {
                // The cast applies to the total before the integer division: 7000.0 steps gives
                // 7000 / 7 = 1000 for a week. Months divide by 30 the same way.
                avgStepsText.setText((int) steps / 7 + getString(R.string.step));
                avgDistanceText.setText((int) distance / 7 + getString(R.string.m));
                avgCaloriesText.setText((int) calories / 7 + getString(R.string.kcal));
            } else if (timeRange == 3) {
                avgStepsText.setText((int) steps / 30 + getString(R.string.step));
                avgDistanceText.setText((int) distance / 30 + getString(R.string.m));
                avgCaloriesText.setText((int) calories / 30 + getString(R.string.kcal));
            }

            // Shows only the whole part of the steps, so "1234.5" becomes 1234, while the totals
            // below use the strings as received.
            completedStepsText.setText((int) Float.parseFloat(record.getSteps()) + "");
            totalStepsText.setText(record.getSteps() + getString(R.string.step));
            totalDistanceText.setText(record.getDistance() + getString(R.string.m));
            totalCaloriesText.setText(record.getCalories() + getString(R.string.kcal));
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Called on a bar tap and by refreshChart; the position must be a valid index into
        // records.
        showRecord(records.get(position));
    }

    /**
     * Runs on a background thread. It hands its records to the handler, which replaces records and
     * redraws the chart.
     */
    class DataLoadTask implements Runnable {
        /**
         * A value of 0 asks for the anchor's own range, and any other value adds "next" to the
         * request.
         */
        int rangeOffset = 0;
        String startDate;
        // Each load has its own format, as loads can run at once.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        public DataLoadTask(int rangeOffset, String startDate) {
            this.rangeOffset = rangeOffset;
            this.startDate = startDate;
        }

        @Override
        public void run() {
            ArrayList<SportInfo> result = null;
            if (timeRange == 1) {
                // 按一天，最近一天或者前一天
                if (startDate == null) {
                    // With no anchor, the day range starts from the day after today, given as
                    // epoch seconds.
                    try {
                        Date anchorDate = dateFormat.parse(AppUtils.nextDay(dateFormat.format(new Date()), dateFormat));
                        // getTime gives milliseconds, and cutting a 13-digit value to its first 10
                        // characters gives the same instant in seconds.
                        startDate = anchorDate.getTime() + "";
                        startDate = startDate.substring(0, 10);
                    } catch (ParseException e) {
                        // On a parse error, startDate stays null and is passed to the request as
                        // it is.
                        e.printStackTrace();
                    }
                }

                // The request names the range by type, and adds "next" only when rangeOffset is
                // not 0.
                result = ApiClient.getStepsMonitor(UserSettings.uid, "stepsDay", startDate, rangeOffset == 0 ? ""
                        : "next");
            } else if (timeRange == 2) {

                if (startDate == null) {
                    try {
                        // Week loads anchor seven days after today and month loads thirty days
                        // after, in the same seconds form.
                        Date anchorDate = dateFormat.parse(AppUtils.addDays(dateFormat.format(new Date()), dateFormat, 7));
                        startDate = anchorDate.getTime() + "";
                        startDate = startDate.substring(0, 10);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                result = ApiClient.getStepsMonitor(UserSettings.uid, "stepsWeek", startDate, rangeOffset == 0 ? ""
                        : "next");
            } else if (timeRange == 3) {

                if (startDate == null) {
                    try {
                        Date anchorDate = dateFormat.parse(AppUtils.addDays(dateFormat.format(new Date()), dateFormat, 30));
                        startDate = anchorDate.getTime() + "";
                        startDate = startDate.substring(0, 10);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                result = ApiClient.getStepsMonitor(UserSettings.uid, "stepsMonth", startDate, rangeOffset == 0 ? ""
                        : "next");
            }

            // Records arrive newest first and are reversed so the chart runs oldest to newest. An
            // empty or null result sends no message, so the chart keeps its old bars and records.
            if (result != null && result.size() > 0) {
                Collections.reverse(result);
                handler.obtainMessage(1, result).sendToTarget();
            }
        }
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable error) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result from the platform app it opened on to the share library, so the
        // library can finish the share and report through this listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
