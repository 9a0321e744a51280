/*
 * Help menu with a banner ad. Two rows open HelpDetailsActivity with a "state" extra of 1 or 2
 * that chooses its text, and the third row starts an email chooser for feedback.
 */
package com.lorraria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HelpActivity extends Activity {

	LinearLayout privacyLayout;
	LinearLayout emojiLayout;
	LinearLayout feedbackLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_feedback);

		emojiLayout = (LinearLayout) findViewById(R.id.LinearLayout02);
		privacyLayout = (LinearLayout) findViewById(R.id.LinearLayout01);
		// Rows are bound by view ID, so the feedback handler goes on the view with id emoji and
		// the emoji-text row uses LinearLayout02.
		feedbackLayout = (LinearLayout) findViewById(R.id.emoji);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        emojiLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HelpActivity.this,HelpDetailsActivity.class).putExtra("state", 1));
			}
		});
        
		privacyLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HelpActivity.this,HelpDetailsActivity.class).putExtra("state", 2));		
			}
		});
		
		feedbackLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Wrapping the send intent in a chooser lets the user pick any app that handles
				// text/html sends, with the recipient, subject and body already filled in.
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/html");
				i.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] {"support@example.com"});
				i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback");
				i.putExtra(android.content.Intent.EXTRA_TEXT, "Hello,");
				startActivity(Intent.createChooser(i, "Send Email"));
			}
		});

	}
}
