/*
 * Drives the survey activity's shared progress dialog from page events: each start shows it while
 * the activity's loadingEnabled is set, and the first finish clears that flag and dismisses it.
 */
package com.almeren.client.android.persistent;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the survey screen's progress dialog while its first page loads.
 */
public class SurveyWebViewClient extends WebViewClient {

	private final PlacedSurveyActivity activity;

	public SurveyWebViewClient(PlacedSurveyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (activity.loadingEnabled) {
			// Made once and reused on later page starts.
			if (activity.progressDialog == null) {
				activity.progressDialog = new ProgressDialog(activity);
			}
			activity.progressDialog.show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Cleared on every finish, so pages loaded after the first show no dialog.
		activity.loadingEnabled = false;
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}
}
