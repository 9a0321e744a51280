/*
 * Fills the screen from R.xml.prefs; the values are kept in the default shared preferences, where
 * LatinIME reads "pref_keyboard_layout".
 */
package com.lorraria;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The keyboard's settings: its layout. The extension row has its own screen, KeyboardExtentionActivity.
 */
public class SettingsFragment extends PreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
