/*
 * Lists the seven built-in keyboard layouts followed by every installed package that answers the
 * theme intent action, and makes a tapped entry the active keyboard theme. onViewCreated scans the
 * package manager once, filling three parallel lists (package name, display name, preview
 * drawable), and sizes the grid from them. The click listener writes the choice into default
 * SharedPreferences and asks KeyboardThemeManager to apply it. InstalledThemeAdapter reads the
 * same preference back through convertPosition to mark the active entry. The StartApp ad object is
 * created in onViewCreated, and onResume and onPause forward to it.
 */
package com.lorraria;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class InstalledThemesFragment extends android.support.v4.app.Fragment {

	/**
	 * Theme packages are found by asking the package manager for activities that handle this
	 * action, so a theme appears here only if its manifest declares it.
	 */
	private static String themeAction = "com.smarttheme.THEME";
	SharedPreferences prefs;
	KeyboardThemeManager keyboardSettings;

	public static InstalledThemesFragment newInstance() {

		InstalledThemesFragment f = new InstalledThemesFragment();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_1, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		keyboardSettings = KeyboardThemeManager.getInstance();
		gridView = (GridView) view.findViewById(R.id.gridView1);
		startAppAd = new StartAppAd(getActivity());
		StartAppSDK.init(getActivity(), "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		// Reset before adding installed themes, so a recreated view does not count the previous
		// scan again.
		itemCount = 7;

		Intent intent = new Intent(themeAction);

		List<ResolveInfo> infos = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);

		// themeDrawables is static and survives across fragment instances, so all three lists are
		// emptied before rescanning to keep the same index in each list pointing at the same
		// package.
		themeNames.clear();
		packageNames.clear();
		themeDrawables.clear();

		for (ResolveInfo resolveInfo : infos) {
			ActivityInfo activityInfo = resolveInfo.activityInfo;

			ApplicationInfo appInfo = activityInfo.applicationInfo;
			String packageNameOfTheme = appInfo.packageName;
			try {
				Resources resourcesForTheme = getActivity().getPackageManager()
						.getResourcesForApplication(appInfo);
				// getIdentifier returns 0 when the theme has no keyboard_image drawable;
				// getDrawable(0) then throws and the catch drops that package from all three
				// lists, because nothing has been added for it yet.
				int drId = resourcesForTheme.getIdentifier("keyboard_image",
						"drawable", packageNameOfTheme);
				Drawable keyboardImg = resourcesForTheme.getDrawable(drId);
				themeDrawables.add(keyboardImg);
				
				packageNames.add(packageNameOfTheme);

				int nameId = resourcesForTheme.getIdentifier("theme_name",
						"string", packageNameOfTheme);
				// A theme without a theme_name string resource is labelled with its package name
				// instead.
				themeNames.add(nameId != 0 ? resourcesForTheme.getString(nameId) : packageNameOfTheme);
			} catch (Exception ex) {

			}
		}

		// Grid size is 7 built-in entries plus one per theme whose preview loaded, e.g. two usable
		// theme packages give 9 cells.
		itemCount = itemCount +  themeDrawables.size();
		adapter = new InstalledThemeAdapter(getActivity());
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) throws NullPointerException {
				try {
					startAppAd.showAd();
					startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
					Toast.makeText(getActivity(), "Keyboard theme set successfuly", Toast.LENGTH_SHORT).show();
					// The registry is reloaded before themeIds is read below, so a theme installed
					// since the last load can still be resolved.
					ThemeRegistry.loadThemes(getActivity());
					SharedPreferences.Editor edit = prefs.edit();

					// Positions after the 7 built-in layouts are installed theme packages
					if (position > 6) {
						// Grid position 9 maps to packageNames.get(2); the id stored for that
						// package in ThemeRegistry.themeIds is saved both as the layout string and
						// as themeNumber.
						edit.putString("pref_keyboard_layout", String.valueOf( ThemeRegistry.themeIds.get(packageNames.get(position-7))));
						edit.putString("EXTRA_PACKAGE", packageNames.get(position-7));
						edit.putInt("themeNumber", ThemeRegistry.themeIds.get(packageNames.get(position-7)));
					} else {
						// Built-in layouts store their grid position directly, so position 3 is
						// saved as "3" with this app's own package.
						edit.putString("pref_keyboard_layout", position + "");
						edit.putString("EXTRA_PACKAGE", "com.lorraria");
						edit.putInt("themeNumber", 0);
					}

					// commit writes synchronously, so the getString below reads back the value
					// just chosen.
					edit.commit();
					
					// Redraws every cell so the enabled status icon moves to the newly selected
					// entry.
					adapter.notifyDataSetChanged();
					
					// Applies the stored layout number, not the grid position; for an installed
					// theme these differ.
					KeyboardThemeManager.getInstance().applyLayout(Integer.parseInt( prefs.getString("pref_keyboard_layout", "0")),true);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getActivity(),
							"Please reopen/refresh this screen",
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Parallel to themeNames and themeDrawables: index i in each describes the theme shown at grid
	 * position i + 7.
	 */
	ArrayList<String> packageNames = new ArrayList<String>();
	ArrayList<String> themeNames = new ArrayList<String>();
	private GridView gridView;
	/**
	 * Total cell count used by getCount; set in onViewCreated from the scan result.
	 */
	private int itemCount = 7;
	private class InstalledThemeHolder {
		ImageView icon;
		LinearLayout container;
		TextView label; 
		ImageView statusIcon;
	}

	public static ArrayList<Drawable> themeDrawables = new ArrayList<Drawable>();
	InstalledThemeAdapter adapter;
	private StartAppAd startAppAd;

	/**
	 * Cells below 7 come from this app's resources, cells from 7 up from the scanned theme lists
	 * offset by 7.
	 */
	public class InstalledThemeAdapter extends BaseAdapter {

		public InstalledThemeAdapter(Context c) {
		}

		public int getCount() {
			return itemCount;
		}

		public Object getItem(int position) {
			return 0;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			InstalledThemeHolder holder;
			LayoutInflater inflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {

				convertView = inflater.inflate(
						R.layout.grid_item, null);
				holder = new InstalledThemeHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.ImageView01);
				holder.container = (LinearLayout) convertView.findViewById(R.id.mainLay);
				holder.statusIcon = (ImageView) convertView.findViewById(R.id.imageView2);
				holder.label = (TextView) convertView.findViewById(R.id.TextView01);
				convertView.setTag(holder);
			} else {
				holder = (InstalledThemeHolder) convertView.getTag();
			}

			try {
				if (position > 6) {

					holder.label.setText(themeNames.get(position-7));
					holder.icon.setBackgroundDrawable(themeDrawables
							.get(position-7));
				}else
				{
					
					// Built-in label and image are both picked by position: the position-th entry
					// of keyboard_layout_modes and the drawable named image_ plus the position.
					holder.label.setText(getResources().getStringArray(R.array.keyboard_layout_modes)[position]);
					holder.icon
					.setBackgroundResource(
				getResources().getIdentifier("image_" + position, "drawable", "com.lorraria"));
				}
				
				// The stored layout id is turned back into a grid position to decide which cell
				// shows the enabled icon.
				int storedPosition = convertPosition( Integer.valueOf(prefs.getString("pref_keyboard_layout", "0")));
				if (storedPosition
						 == (position)) {
					holder.statusIcon
							.setBackgroundResource(R.drawable.btn_enable);
				} else {
					holder.statusIcon
							.setBackgroundResource(R.drawable.btn_disable);
				}

			} catch (Exception e) {
			}

			return convertView;
		}

	}


	// Stored layout ids from 300 up are installed themes, listed after the 7 built-in layouts
	public int convertPosition(Integer storedPosition) {

		// For example, a stored "302" maps to grid position 9, while a stored "5" stays at
		// position 5.
		if (storedPosition >= 300) {
			return storedPosition - 300 + 7;
		} else {
			return storedPosition ;
		}

	}


	@Override
	public void onResume() {
		super.onResume();
	
		// startAppAd is only created in onViewCreated, and these lifecycle calls are forwarded to
		// it.
		startAppAd.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	
		startAppAd.onPause();
	}
}
