/*
 * Input method service that types into the current input connection: key codes become deletes,
 * enters or committed characters, and key text is committed whole. Preferences are read in
 * onCreate and again on every onStartInput, and showSettings rebuilds the keyboard and reapplies
 * the stored background, so a choice made on another screen shows at the next field.
 */
package com.lorraria;

import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * The keyboard: the default layout, or with settings.useExtension one more row of emoji keys,
 * with the chosen theme as its background.
 */
public class LatinIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

	/**
	 * Static, so other classes in the package read and write the same flag this service uses.
	 */
	static ExtensionState settings = new ExtensionState();
	private SharedPreferences preferences;
	private KeyboardView inputView;

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		settings.useExtension = preferences.getBoolean("useExtension", false);
	}

	private Keyboard makeKeyboard() {
		// The third argument is the Keyboard mode id: rows tagged with extension_row load only
		// when it is passed, while 0 keeps just the untagged rows.
		return new Keyboard(this, R.xml.keyboard, settings.useExtension ? R.id.extension_row : 0);
	}

	/** Shows the stored choices: the keyboard with or without the extension row, on the stored layout. */
	private void showSettings() {
		inputView.setKeyboard(makeKeyboard());
		// A stored value that is not a whole number makes parseInt throw.
		KeyboardThemeManager.getInstance().applyLayout(
				Integer.parseInt(preferences.getString("pref_keyboard_layout", "0")), true);
	}

	@Override
	public View onCreateInputView() {
		inputView = new KeyboardView(this, null);
		inputView.setOnKeyboardActionListener(this);
		// Registered before showSettings, since applyLayout returns early while no view is set.
		KeyboardThemeManager.getInstance().setKeyboardView(inputView);
		showSettings();
		return inputView;
	}

	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {
		super.onStartInput(attribute, restarting);
		settings.useExtension = preferences.getBoolean("useExtension", false);
		if (inputView != null) {
			showSettings();
		}
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		InputConnection ic = getCurrentInputConnection();
		if (ic == null) {
			return;
		}
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
		} else if (primaryCode == '\n') {
			sendKeyChar('\n');
		} else {
			// The char cast keeps only the low 16 bits, so one key code yields one UTF-16 unit.
			ic.commitText(String.valueOf((char) primaryCode), 1);
		}
	}

	@Override
	public void onText(CharSequence text) {
		InputConnection ic = getCurrentInputConnection();
		if (ic != null) {
			ic.commitText(text, 1);
		}
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
