/*
 * Shows one help text, rendered from HTML, chosen by the int "state" extra, with a banner ad.
 */
package com.lorraria;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HelpDetailsActivity extends Activity {

	TextView contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_details);
		// A missing extra defaults to 1, the emoji text. Any other value, for example 2 from the
		// privacy row, shows the privacy text.
		int state = getIntent().getIntExtra("state", 1);
		contentText = (TextView) findViewById(R.id.textView1);
		AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		
		if(state == 1){
			contentText.setText(Html.fromHtml(getString(R.string.emoji)));
		}else{
			contentText.setText(Html.fromHtml(getString(R.string.privacy)));
		}

	}
}
