/*
 * Reuses SplashClickListener's openSetup, so the animation's end and a tap take the same path to
 * FirstStepActivity; start and repeat events are ignored.
 */
package com.lorraria;

import android.view.animation.Animation;

/**
 * The end of the splash zoom opens the setup screen, as a tap does.
 */
public class AnimationEndListener extends SplashClickListener implements Animation.AnimationListener {

	public AnimationEndListener(Splash splash) {
		super(splash);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		openSetup();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
