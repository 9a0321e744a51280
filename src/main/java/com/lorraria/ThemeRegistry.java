/*
 * Static registry: loadThemes rebuilds themeIds from every activity that answers the theme action,
 * and keyboardImage is the one loader that both it and KeyboardThemeManager use.
 */
package com.lorraria;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Numbers the installed theme packages whose "keyboard_image" loads, as InstalledThemesFragment
 * lists them: 300 + their place among those packages.
 */
public class ThemeRegistry {

	private static String themeAction = "com.smarttheme.THEME";
	public static Map<String, Integer> themeIds = new HashMap<String, Integer>();

	public static void loadThemes(Context context) {
		// Cleared first, so a reload numbers again from 300 instead of adding to old entries.
		themeIds.clear();
		List<ResolveInfo> infos = context.getPackageManager()
				.queryIntentActivities(new Intent(themeAction), 0);
		for (ResolveInfo info : infos) {
			String packageName = info.activityInfo.packageName;
			try {
				// Loading the image is the test: any exception, from a missing package or
				// drawable, skips the package without using up a number. For example, broken,
				// zebra and apple in that order give zebra 300 and apple 301.
				keyboardImage(context, packageName);
				themeIds.put(packageName, 300 + themeIds.size());
			} catch (Exception e) {
			}
		}
	}

	/** A theme package's "keyboard_image". */
	static Drawable keyboardImage(Context context, String packageName)
			throws PackageManager.NameNotFoundException {
		Resources resourcesForTheme = context.getPackageManager().getResourcesForApplication(packageName);
		return resourcesForTheme.getDrawable(resourcesForTheme.getIdentifier("keyboard_image", "drawable", packageName));
	}
}
