package com.lorraria;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The keyboard's settings: its layout and the extension row.
 */
public class SettingsFragment extends PreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
