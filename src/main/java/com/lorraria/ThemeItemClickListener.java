/*
 * Runs the parent's store, apply and refresh first, then shows the interstitial only if one has
 * finished loading. AdListenerImpl loads the next ad after a close, so a tap while none is ready
 * shows no ad.
 */
package com.lorraria;

import android.view.View;
import android.widget.AdapterView;

/**
 * ThemeItemClickListener2 for PrefranceActivity, then its interstitial when one is loaded.
 */
public class ThemeItemClickListener extends ThemeItemClickListener2 {
	PrefranceActivity activity;

	public ThemeItemClickListener(PrefranceActivity activity) {
		super(activity.preferences);
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}
}
