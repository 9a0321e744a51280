/*
 * Base for the splash listeners; openSetup is package-private so that AnimationEndListener can
 * share it.
 */
package com.lorraria;

import android.content.Intent;
import android.view.View;

/**
 * A tap on the splash opens the entry setup screen and finishes the splash.
 */
public class SplashClickListener implements View.OnClickListener {

	final Splash splash;

	public SplashClickListener(Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(View v) {
		openSetup();
	}

	void openSetup() {
		splash.startActivity(new Intent(splash, FirstStepActivity.class));
		// Finishing after the start takes the splash off the back stack.
		splash.finish();
	}
}
