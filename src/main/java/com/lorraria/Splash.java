/*
 * Splash screen that writes a title with two emoji, plays a zoom animation on the logo and loads a
 * banner ad. Taps on the layout go to SplashClickListener, and the end of the zoom goes to
 * AnimationEndListener.
 */
package com.lorraria;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Splash extends Activity {
	TextView textView;
	ImageView imageView;
	private Animation zoomAnimation;
	private LinearLayout layout;
	private AdView adView;
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		

		zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in2);
		
		
		textView=(TextView) findViewById(R.id.TextView1);
		// Each pair of char literals is a UTF-16 surrogate pair. Because they are appended to a
		// String, they are added as characters rather than summed as numbers, so each pair shows
		// as one emoji.
		textView.setText("Smart Emoji "+'\uD83D'+'\uDE04'+" "+'\uD83D'+'\uDE1D'+" Keyboard");
		
		
    layout=(LinearLayout) findViewById(R.id.LinearLayout1);       
          imageView=(ImageView) findViewById(R.id.ImageView04);
          imageView.setVisibility(View.VISIBLE);
          // The attached zoom starts when the image is next drawn, so the listener set further
          // down is still in place before it can end.
          imageView.setAnimation(zoomAnimation);
		  adView = (AdView)this.findViewById(R.id.adView);

          AdRequest adRequest = new AdRequest.Builder().build();

          // Start loading the ad in the background.
          adView.loadAd(adRequest);

          layout.setOnClickListener(new SplashClickListener(this));

          zoomAnimation.setAnimationListener(new AnimationEndListener(this));
}

	@Override
	public void onResume() {
		super.onResume();
		
		

	}

		
}
