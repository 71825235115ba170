package com.drasalia.ui;

import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;
import com.veltedor.util.AppUtils;
import com.veltedor.views.TimeoutProgressDialog;

/**
 * The step ranking page of the web service, for the logged-in user.
 */
public class RankingActivity extends BaseActivity {

	WebView webView;
	ImageView backButton;
	TimeoutProgressDialog loadingDialog;

	@Override
	void initViews() {
		setContentView(R.layout.ranking);
		webView = (WebView) findViewById(R.id.webview);
		backButton = (ImageView) findViewById(R.id.back);
	}

	@Override
	void loadData() {
		// Created before the page starts loading.
		loadingDialog = new TimeoutProgressDialog(this, R.style.MyLoadingDialogStyle, R.string.loading);
		webView.setWebViewClient(new RankingWebViewClient(this));
		// The uid is joined with "&", so RANKING_URL must already carry a query string.
		webView.loadUrl(ApiClient.RANKING_URL + "&uid=" + UserSettings.uid);
	}

	@Override
	void bindClickListeners() {
		backButton.setOnClickListener(new RankingFinishClickListener(this));
	}

	@Override
	void bindFonts() {
		AppUtils.setTypefaceForTextViews(getApplicationContext(), (TextView) findViewById(R.id.title));
	}
}
