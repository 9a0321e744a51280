/*
 * Opens a survey web page authorized by a token built from the shared survey session's
 * credentials. onCreate builds a translucent container holding a WebView sized from the screen and
 * turns on JavaScript with a custom client. It then builds the URL from the token and loads it, or
 * finishes the activity at once if no URL could be made.
 */
package com.almeren.client.android.persistent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.almeren.client.android.SurveyCredentials;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PlacedSurveyActivity extends Activity {

	private static final String TAG = PlacedSurveyActivity.class.getSimpleName();
	ProgressDialog progressDialog;
	boolean loadingEnabled = true;
	
	/**
	 * Gets the session singleton for this context, reads its key and secret through
	 * SurveyCredentials and combines them into the token.
	 */
	private String getAuthToken() {
		SurveySession placed = SurveySession.getInstance(this);
		SurveyCredentials credentials = SurveyCredentials.from(this, placed);
		return TokenBuilder.build(credentials.getKey(), credentials.getSecret());
	}
	
	/**
	 * Returns null when there is no token or encoding fails, which onCreate treats as the signal
	 * to close; encoding keeps characters such as + or & in the token from breaking the query
	 * string.
	 */
	private String buildSurveyUrl(String authToken) {
		String url = null;
		if (authToken != null) {
			try {
				url = "https://www.surveys.example/survey?token=" + URLEncoder.encode(authToken, "utf-8");
			} 
			catch (UnsupportedEncodingException e) {
				Logger.error(TAG, "Unable to encode token", e);
			}
		}
		return url;
	}
	
	private void configureWebView(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new SurveyWebViewClient(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		int height = displaymetrics.heightPixels;
		// 20 dp converted to pixels, for example 40 px on a screen with density 2.0.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, 
				this.getResources().getDisplayMetrics());
		
		LinearLayout webViewHolder = new LinearLayout(this);
		LinearLayout.LayoutParams holderParams = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		holderParams.setMargins(padding, padding * 2, padding, padding * 2);
		webViewHolder.setLayoutParams(holderParams);
		// Alpha 102 out of 255 gives a see-through black backdrop behind the WebView.
		webViewHolder.setBackgroundColor(Color.argb(102, 0, 0, 0));

		WebView webView = new WebView(this);
		LinearLayout.LayoutParams params = 
				new LinearLayout.LayoutParams(width - (padding * 2), height - (padding * 8));
		params.setMargins(padding, padding * 2, padding, padding * 2);
		webView.setLayoutParams(params);
		webViewHolder.addView(webView, 0);
		
		configureWebView(webView);
		
		String authToken = this.getAuthToken();
		String url = this.buildSurveyUrl(authToken);
		
		super.onCreate(savedInstanceState);
		
		setContentView(webViewHolder);
		
		if (url != null) {
			webView.loadUrl(url);
		}
		else {
			this.finish();
		}
	}
}
