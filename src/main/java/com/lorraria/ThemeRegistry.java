package com.lorraria;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Numbers the installed theme packages: 300 + their place in the package manager's list.
 */
public class ThemeRegistry {

	private static String themeAction = "com.smarttheme.THEME";
	public static Map<String, Integer> themeIds = new HashMap<String, Integer>();

	public static void loadThemes(Context context) {
		themeIds.clear();
		List<ResolveInfo> infos = context.getPackageManager()
				.queryIntentActivities(new Intent(themeAction), 0);
		for (int i = 0; i < infos.size(); i++) {
			themeIds.put(infos.get(i).activityInfo.packageName, 300 + i);
		}
	}
}
