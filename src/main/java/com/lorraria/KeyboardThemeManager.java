/*
 * Process-wide singleton that remembers the last keyboard view handed to it and repaints that
 * view's background on request. LatinIME registers its view, and the theme lists call applyLayout
 * after storing a choice.
 */
package com.lorraria;

import android.content.Context;
import android.content.pm.PackageManager;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;

/**
 * Puts the chosen layout's picture behind the keyboard view: layouts 0-6
 * are this app's image_n, ids from 300 up the "keyboard_image" of the theme package stored under
 * "EXTRA_PACKAGE".
 */
public class KeyboardThemeManager {

	private static KeyboardThemeManager instance;
	private KeyboardView keyboardView;

	public static KeyboardThemeManager getInstance() {
		if (instance == null) {
			instance = new KeyboardThemeManager();
		}
		return instance;
	}

	public void setKeyboardView(KeyboardView view) {
		keyboardView = view;
	}

	public void applyLayout(int layout, boolean apply) {
		// With apply false, or before any view is registered, nothing changes.
		if (!apply || keyboardView == null) {
			return;
		}
		Context context = keyboardView.getContext();
		// For a theme id the package comes from preferences, not from the number, so
		// "EXTRA_PACKAGE" must be stored before the call.
		if (layout >= 300) {
			String packageName = PreferenceManager.getDefaultSharedPreferences(context)
					.getString("EXTRA_PACKAGE", "com.lorraria");
			try {
				keyboardView.setBackgroundDrawable(ThemeRegistry.keyboardImage(context, packageName));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			keyboardView.setBackgroundResource(context.getResources()
					.getIdentifier("image_" + layout, "drawable", "com.lorraria"));
		}
	}
}
