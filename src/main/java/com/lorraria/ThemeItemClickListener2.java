/*
 * Click handler shared by both theme screens through the constructor that takes only preferences.
 */
package com.lorraria;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Stores the tapped built-in layout as InstalledThemesFragment does, applies it and refreshes the
 * grid (SelectThemeActivity; ThemeItemClickListener adds PrefranceActivity's interstitial).
 */
public class ThemeItemClickListener2 implements AdapterView.OnItemClickListener {
	SharedPreferences preferences;

	public ThemeItemClickListener2(SelectThemeActivity activity) {
		this(activity.preferences);
	}

	ThemeItemClickListener2(SharedPreferences prefs) {
		preferences = prefs;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SharedPreferences.Editor edit = preferences.edit();
		// The layout is stored as a string, as the ListPreference values and LatinIME's parseInt
		// expect; EXTRA_PACKAGE and themeNumber are reset so that a theme package choice no longer
		// applies.
		edit.putString("pref_keyboard_layout", position + "");
		edit.putString("EXTRA_PACKAGE", "com.lorraria");
		edit.putInt("themeNumber", 0);
		// Written synchronously, so the grid redraw that follows already sees the new layout.
		edit.commit();
		KeyboardThemeManager.getInstance().applyLayout(position, true);
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
	}
}
