/*
 * Information screen that renders the info string resource as HTML in a text view and loads a
 * banner ad into the layout's AdView. Back press keeps the default behaviour.
 */
package com.lorraria;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Imformation extends Activity {
	TextView textView;
	ImageView imageView;
	private AdView adView;
			
	@Override
	public void onBackPressed() 
	 {

		super.onBackPressed();
		
	 }
		

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information);
          imageView=(ImageView) findViewById(R.id.imageView1);

          
          
          textView=(TextView) findViewById(R.id.textView1);
          // Html.fromHtml turns the markup in the resource into styled text, so tags show as
          // formatting rather than as literal text.
          textView.setText(Html.fromHtml(getString(R.string.info)));
            adView = (AdView)this.findViewById(R.id.adView);

          AdRequest adRequest = new AdRequest.Builder().build();

          // Start loading the ad in the background.
          adView.loadAd(adRequest);

          
	}


	



	
	
}
