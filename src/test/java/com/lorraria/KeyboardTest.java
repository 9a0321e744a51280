/*
 * Robolectric tests of the keyboard service, its settings screens and theme discovery, driving
 * LatinIME through a real EditText connection and touch events on its KeyboardView.
 */
package com.lorraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Default preferences shared with LatinIME and the settings screens; each case writes to them
	 * directly to set itself up.
	 */
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	static void startInput(LatinIME ime, EditText edit) {
		EditorInfo info = new EditorInfo();
		InputConnection ic = edit.onCreateInputConnection(info);
		// Calls the service's internal doStartInput by reflection to bind the field's connection
		// and editor info; this reaches onStartInput, which rereads preferences and redraws.
		ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
				ClassParameter.from(InputConnection.class, ic),
				ClassParameter.from(EditorInfo.class, info),
				ClassParameter.from(boolean.class, false));
	}

	static void tap(KeyboardView view, Keyboard.Key key) {
		long t = SystemClock.uptimeMillis();
		// Aims at the key's centre; for example, a key at x 0 with width 40 is hit at x 20.
		int x = key.x + key.width / 2, y = key.y + key.height / 2;
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and then an up 50 ms later read as one tap, which the view reports through onKey
		// or onText.
		view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void typesOnDefaultLayoutThenExtensionRowOnNextInput() {
		LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
		KeyboardView view = (KeyboardView) ime.onCreateInputView();
		// 29 keys: the layout without the extension row.
		assertEquals(29, view.getKeyboard().getKeys().size());
		// keyboard and a focused field in one window: the view handles touches, the field key events
		ActivityController<Activity> window = Robolectric.buildActivity(Activity.class).setup();
		LinearLayout layout = new LinearLayout(app);
		EditText edit = new EditText(app);
		layout.addView(edit);
		layout.addView(view);
		window.get().setContentView(layout);
		edit.requestFocus();
		window.windowFocusChanged(true);
		// Binds the service to the field, so onKey commits into it.
		startInput(ime, edit);
		tap(view, view.getKeyboard().getKeys().get(0));
		// The first default key types q.
		assertEquals("q", edit.getText().toString());

		prefs.edit().putBoolean("useExtension", true).commit();
		// Starting input again rereads useExtension and rebuilds the keyboard on the same view.
		startInput(ime, edit);
		assertTrue(LatinIME.settings.useExtension);
		List<Keyboard.Key> keys = view.getKeyboard().getKeys();
		// 39 keys: the extension row adds ten and comes first, so key 0 now appends its text
		// instead of q.
		assertEquals(39, keys.size());
		tap(view, keys.get(0));
		assertEquals("q\uD83D\uDE00", edit.getText().toString());
		// One delete removes everything the extension key added, then enter adds a newline.
		tap(view, keys.get(keys.size() - 3)); // delete
		tap(view, keys.get(keys.size() - 1)); // enter
		// The key events arrive through the main looper, so it is run before the text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("q\n", edit.getText().toString());
	}

	@Test
	public void storedLayoutIsTheBackgroundOnEachInput() {
		// Stored before the service starts, so onCreateInputView already paints image_3.
		prefs.edit().putString("pref_keyboard_layout", "3").commit();
		LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
		View view = ime.onCreateInputView();
		assertEquals(R.drawable.image_3, shadowOf(view.getBackground()).getCreatedFromResId());
		prefs.edit().putString("pref_keyboard_layout", "5").commit(); // chosen on the settings screen
		// Any new field triggers showSettings, which parses the value again and repaints with
		// image_5.
		startInput(ime, new EditText(app));
		assertEquals(R.drawable.image_5, shadowOf(view.getBackground()).getCreatedFromResId());
	}

	@Test
	public void extensionScreenTapsStoreTheChoiceAndMoveTheCheck() {
		// Reset here because the static flag can keep a value set by an earlier test in the same
		// run.
		LatinIME.settings.useExtension = false;
		Activity a = Robolectric.setupActivity(KeyboardExtentionActivity.class);
		View defaultCheck = a.findViewById(R.id.imageView2), extensionCheck = a.findViewById(R.id.imageView3);
		assertEquals(View.VISIBLE, defaultCheck.getVisibility());
		assertEquals(View.GONE, extensionCheck.getVisibility());
		// RelativeLayout2 picks the extension and RelativeLayout1 the default; each tap writes
		// both the preference and LatinIME.settings, and swaps which check is visible.
		a.findViewById(R.id.RelativeLayout2).performClick();
		assertTrue(prefs.getBoolean("useExtension", false) && LatinIME.settings.useExtension);
		assertEquals(View.GONE, defaultCheck.getVisibility());
		assertEquals(View.VISIBLE, extensionCheck.getVisibility());
		a.findViewById(R.id.RelativeLayout1).performClick();
		// The default argument of getBoolean is true here, so the check passes only if false was
		// actually stored.
		assertTrue(!prefs.getBoolean("useExtension", true) && !LatinIME.settings.useExtension);
		assertEquals(View.VISIBLE, defaultCheck.getVisibility());
		assertEquals(View.GONE, extensionCheck.getVisibility());
	}

	@Test
	public void imePreferencesShowsTheKeyboardSettings() {
		Activity a = Robolectric.setupActivity(ImePreferences.class);
		assertEquals("Keyboard Settings", a.getTitle().toString());
		SettingsFragment f = (SettingsFragment) a.getFragmentManager().getFragments().get(0);
		ListPreference layout = (ListPreference) f.findPreference("pref_keyboard_layout");
		// Entry 6's value "6" is the number LatinIME parses into image_6.
		assertEquals("Fancy Neon Keyboard", layout.getEntries()[6].toString());
		assertEquals("6", layout.getEntryValues()[6].toString());
		assertEquals(1, f.getPreferenceScreen().getPreferenceCount()); // the extension has its own screen
	}

	@Test
	public void themePackagesWhoseImageLoadsAreNumberedFrom300InListOrder() {
		// Registered in this order on purpose: the broken package is listed first but never
		// installed, and the others are not in alphabetical order, so the ids show list order.
		for (String name : new String[] { "com.theme.broken", "com.theme.zebra", "com.theme.apple" }) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = name;
			info.activityInfo.name = name + ".Theme";
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.smarttheme.THEME"), info);
			if (!name.endsWith("broken")) {
				shadowOf(app.getPackageManager()).installPackage(new PackageInfo() {{ packageName = info.activityInfo.packageName; }});
				Resources res = app.getResources();
				// Each installed theme gets resources whose keyboard_image id is image_2, so
				// keyboardImage can load a drawable.
				ShadowPackageManager.resources.put(name, new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public int getIdentifier(String name, String type, String packageName) {
						return name.equals("keyboard_image") ? R.drawable.image_2 : 0;
					}
				});
			}
		}
		ThemeRegistry.loadThemes(app);
		// The broken package fails getResourcesForApplication and gets no id, so zebra still takes
		// 300.
		assertEquals(null, ThemeRegistry.themeIds.get("com.theme.broken"));
		assertEquals(Integer.valueOf(300), ThemeRegistry.themeIds.get("com.theme.zebra"));
		assertEquals(Integer.valueOf(301), ThemeRegistry.themeIds.get("com.theme.apple"));
	}
}
