/*
 * Robolectric tests of the setup flow, from the splash through the step screens to Main, with the
 * keyboard's enabled and default state faked through secure settings and the input method manager.
 */
package com.lorraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

	/** The launcher as the README starts it: prints what the screen shows, and a tap opens setup. */
	@Test
	public void splashShowsTitleAndTapOpensSetup() {
		Splash splash = Robolectric.setupActivity(Splash.class);
		print(splash.getWindow().getDecorView(), "");
		assertEquals("Smart Emoji \uD83D\uDE04 \uD83D\uDE1D Keyboard",
				((TextView) splash.findViewById(R.id.TextView1)).getText().toString());
		// A tap on the splash root goes through SplashClickListener: FirstStepActivity starts and
		// the splash finishes.
		splash.findViewById(R.id.LinearLayout1).performClick();
		assertEquals(FirstStepActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void firstStepFollowsKeyboardState() {
		// LatinIME neither enabled nor default: the first step stays, and its button opens the
		// system input method settings.
		keyboard("com.other/.Ime", "com.other/.Ime");
		FirstStepActivity stays = Robolectric.setupActivity(FirstStepActivity.class);
		assertNull(ThemeScreensTest.next(stays));
		stays.findViewById(R.id.imageButton1).performClick();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(stays).getNextStartedActivity().getAction());

		// Enabled while another keyboard is the default: the first step moves on to
		// secondStepActivity.
		keyboard("com.other/.Ime", "com.lorraria/.LatinIME");
		// A screen that finishes in onCreate goes no further on a device, so these only create it.
		assertEquals(secondStepActivity.class.getName(), ThemeScreensTest.next(Robolectric.buildActivity(FirstStepActivity.class).create().get()).getComponent().getClassName());

		// Enabled and default: it goes straight to Main.
		keyboard("com.lorraria/.LatinIME", "com.lorraria/.LatinIME");
		assertEquals(Main.class.getName(), ThemeScreensTest.next(Robolectric.buildActivity(FirstStepActivity.class).create().get()).getComponent().getClassName());
	}

	@Test
	public void secondStepOpensMainWhenThePickerClosesOnLatinIme() {
		keyboard("com.other/.Ime", "com.lorraria/.LatinIME");
		// Starts with focus, as after a resume.
		ActivityController<secondStepActivity> controller = Robolectric.buildActivity(secondStepActivity.class).setup().windowFocusChanged(true);
		controller.get().findViewById(R.id.button2).performClick(); // the picker: a dialog, no pause
		// Losing and regaining focus stands for the picker opening and closing; while another
		// keyboard is still the default, nothing starts.
		controller.windowFocusChanged(false).windowFocusChanged(true);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		keyboard("com.lorraria/.LatinIME", "com.lorraria/.LatinIME");
		// Once LatinIME is the default, the next focus gain opens Main and finishes the step.
		controller.windowFocusChanged(false).windowFocusChanged(true);
		assertEquals(Main.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void newStepButtonsFollowKeyboardState() throws Exception {
		keyboard("com.other/.Ime", "com.other/.Ime");
		FirstNewStepActivity activity = Robolectric.setupActivity(FirstNewStepActivity.class);
		// The buttons in order are enable, pick and next; only the step the keyboard state allows
		// is on.
		assertButtons(activity, true, false, false);
		activity.findViewById(R.id.button2).performClick();
		// Tapping pick before enabling shows a toast instead.
		assertEquals("First Enable keyboard, then set Default", ShadowToast.getTextOfLatestToast());

		keyboard("com.other/.Ime", "com.lorraria/.LatinIME");
		ActivityController<FirstNewStepActivity> polling = Robolectric.buildActivity(FirstNewStepActivity.class).setup();
		assertButtons(polling.get(), false, true, false);
		// The screen is destroyed while it is still polling; the state then turns to default, and
		// buttons left unchanged show that no check ran on it afterwards.
		polling.pause().resume().destroy();
		idle(); // checks posted before destroy
		keyboard("com.lorraria/.LatinIME", "com.lorraria/.LatinIME");
		idle();
		assertButtons(polling.get(), false, true, false); // no poll outlives the screen

		keyboard("com.lorraria/.LatinIME", "com.lorraria/.LatinIME");
		activity = Robolectric.setupActivity(FirstNewStepActivity.class);
		// Enabled and default: only next is on, and it opens Main.
		assertButtons(activity, false, false, true);
		activity.findViewById(R.id.button3).performClick();
		assertEquals(Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Writes the default id into secure settings and makes the enabled list hold one input method.
	 * For example, "com.lorraria/.LatinIME" gives package com.lorraria and class
	 * com.lorraria.LatinIME.
	 */
	private static void keyboard(String defaultId, String enabledId) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD, defaultId);
		String[] parts = enabledId.split("/");
		String className = parts[1].startsWith(".") ? parts[0] + parts[1] : parts[1];
		InputMethodManager imm = (InputMethodManager) RuntimeEnvironment.getApplication()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(new InputMethodInfo(parts[0], className, "ime", null)));
	}

	private static void idle() throws InterruptedException {
		// Waits 120 ms of real time, then runs what is due on the main looper.
		Thread.sleep(120);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertButtons(Activity activity, boolean enable, boolean pick, boolean next) {
		assertEquals(enable, ((Button) activity.findViewById(R.id.button1)).isEnabled());
		assertEquals(pick, ((Button) activity.findViewById(R.id.button2)).isEnabled());
		assertEquals(next, ((Button) activity.findViewById(R.id.button3)).isEnabled());
	}

	private static void print(View view, String indent) {
		// Text views add their text in quotes.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// Only ids in the app's own package, with top byte 0x7f, are named, since other ids may
		// have no entry name to look up.
		String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " @" + view.getResources().getResourceEntryName(view.getId()) : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		// Recurses into the children, indenting two more spaces per level.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
