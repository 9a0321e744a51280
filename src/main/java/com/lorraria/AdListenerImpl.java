/*
 * Keeps one interstitial ready: each close starts loading a fresh ad, so ThemeItemClickListener's
 * isLoaded check can pass again later.
 */
package com.lorraria;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * PrefranceActivity's interstitial listener: when an ad closes, the next one loads.
 */
public class AdListenerImpl extends AdListener {
	PrefranceActivity activity;

	public AdListenerImpl(Context context, PrefranceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
