/*
 * Second setup screen: its button opens the system input method picker. Each time the window
 * regains focus, it checks whether LatinIME is now the default and, if so, moves on to Main.
 */
package com.lorraria;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Step two of the setup: the keyboard is enabled, the user picks it as the default, then Main.
 */
public class secondStepActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_step);
		findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.showInputMethodPicker();
			}
		});
	}

	/** The window gets its focus back after each resume and when the input method picker closes. */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		String defaultInputMethod = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
		// unflattenFromString expands a short form such as "com.lorraria/.LatinIME" to the full
		// class name, so it equals the ComponentName built from this class; with hasFocus false,
		// as while the picker covers the window, the screen never moves on.
		if (hasFocus && new ComponentName(this, LatinIME.class).equals(ComponentName.unflattenFromString(defaultInputMethod))) {
			startActivity(new Intent(this, Main.class));
			finish();
		}
	}
}
