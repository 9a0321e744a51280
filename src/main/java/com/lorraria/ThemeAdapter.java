/*
 * Only forwards PrefranceActivity's themeNames and preferences to ThemeAdapter2's shared
 * constructor.
 */
package com.lorraria;

import android.content.Context;

/**
 * ThemeAdapter2's grid for PrefranceActivity.
 */
public class ThemeAdapter extends ThemeAdapter2 {

	public ThemeAdapter(Context c, PrefranceActivity activity) {
		super(c, activity.themeNames, activity.preferences);
	}
}
