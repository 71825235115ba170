/*
 * Ties the ranking screen's loading dialog to page loads: the dialog shows when a page starts
 * loading and is dismissed once it finishes.
 */
package com.drasalia.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RankingWebViewClient extends WebViewClient {

	private final RankingActivity owner;

	RankingWebViewClient(RankingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		owner.loadingDialog.dismiss();
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		owner.loadingDialog.show();
		super.onPageStarted(view, url, favicon);
	}

}
