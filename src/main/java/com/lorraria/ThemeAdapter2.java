/*
 * Adapter over a fixed array of names. Position n maps to drawable image_n and to the stored
 * layout value "n", so the array order must match both the drawables and the values
 * ThemeItemClickListener2 stores.
 */
package com.lorraria;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Grid of the built-in layouts for SelectThemeActivity: preview image_<n>, name, and btn_enable
 * on the stored "pref_keyboard_layout", btn_disable on the others. ThemeAdapter reuses it for
 * PrefranceActivity.
 */
public class ThemeAdapter2 extends BaseAdapter {
	Context context;
	String themeNames[];
	SharedPreferences preferences;

	public ThemeAdapter2(Context c, SelectThemeActivity activity) {
		this(c, activity.themeNames, activity.preferences);
	}

	ThemeAdapter2(Context c, String names[], SharedPreferences prefs) {
		context = c;
		themeNames = names;
		preferences = prefs;
	}

	public int getCount() {
		return themeNames.length;
	}

	public Object getItem(int position) {
		return themeNames[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows come back holding an earlier row's content, so every field below is set
		// again on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.grid_item, null);
		}
		((TextView) convertView.findViewById(R.id.TextView01))
				.setText(themeNames[position]);
		convertView.findViewById(R.id.ImageView01).setBackgroundResource(
				context.getResources().getIdentifier("image_" + position,
						"drawable", "com.lorraria"));
		ImageView statusIcon = (ImageView) convertView
				.findViewById(R.id.imageView2);
		// Integer.valueOf unboxes for the == test. For example, a stored "3" marks row 3, while a
		// theme-package id such as "300" matches no row, so every row shows btn_disable.
		if (Integer.valueOf(preferences.getString("pref_keyboard_layout", "0")) == position) {
			statusIcon.setBackgroundResource(R.drawable.btn_enable);
		} else {
			statusIcon.setBackgroundResource(R.drawable.btn_disable);
		}
		return convertView;
	}
}
