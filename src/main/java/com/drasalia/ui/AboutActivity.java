/*
 * Shows an about screen with the app's version name and a feedback row. The BaseActivity hooks
 * split the work: initViews inflates the about layout and looks up the views, loadData fills in
 * the version, bindClickListeners routes taps to onClick, and bindFonts applies the shared
 * typeface. loadData and bindFonts use views that initViews sets, so initViews has to run first.
 */
package com.drasalia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xinruizhi.yitu.R;
import com.veltedor.util.AppUtils;

public class AboutActivity extends BaseActivity {


    LinearLayout feedbackLayout;
    TextView aboutText, feedbackText;
    ImageView backButton;
    TextView appVersionLabel, appVersionValue;


    @Override
    void initViews() {
        setContentView(R.layout.about);
        feedbackLayout = (LinearLayout) findViewById(R.id.feedbacklayout);
        aboutText = (TextView) findViewById(R.id.about);
        feedbackText = (TextView) findViewById(R.id.feedback);

        backButton = (ImageView) findViewById(R.id.back);

        appVersionLabel = (TextView) findViewById(R.id.appversion);
        appVersionValue = (TextView) findViewById(R.id.appversion_tv);
    }

    @Override
    void loadData() {
        String versionString = AppUtils.getVersionName(getApplicationContext());
        appVersionValue.setText(versionString);
    }

    @Override
    void bindClickListeners() {
        feedbackLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Only the back icon and the feedback row get this listener. Back closes the screen, and the
     * feedback row opens UserGuide on top of it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.feedbacklayout:
                startActivity(new Intent(this, UserGuide.class));
                break;
        }
    }

    @Override
    void bindFonts() {
        AppUtils.setTypefaceForTextViews(getApplicationContext(), feedbackText, aboutText, appVersionLabel, appVersionValue);
    }

}
