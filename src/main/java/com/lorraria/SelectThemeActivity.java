/*
 * Theme picker without ads that fills the grid from the prefrance layout through ThemeAdapter2 and
 * sends clicks to ThemeItemClickListener2. Back shows a dialog asking the user to make this
 * keyboard the default while exitPending is false, with DefaultKeyboardDialogListener2 handling
 * its button. Once exitPending is true, back clears it and finishes. openInputMethodPicker opens
 * the system keyboard chooser, or shows an Error toast when no manager was obtained.
 */
package com.lorraria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.Toast;

public class SelectThemeActivity extends Activity {
	SharedPreferences preferences;
	InputMethodManager inputMethodManager;
	GridView gridView;
	String themeNames[] = { "Default Keyboard", "Android L", "Satin Blue",
			"Satin Purple", "Satin Red", "Matrix Keyboard",
			"Fancy Neon Keyboard" };
	Boolean exitPending = false;
	
	
	private void showDefaultKeyboardDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("Select Default Keyboard");
		dialog.setMessage("First choose default keyboard as a Smart Emoji Keyboard");
		dialog.setPositiveButton("Ok", new DefaultKeyboardDialogListener2(this));
		dialog.show();
	}

	final void openInputMethodPicker() {
		if (inputMethodManager != null) {
			inputMethodManager.showInputMethodPicker();
		} else {
			Toast.makeText(SelectThemeActivity.this, "Error", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prefrance);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		inputMethodManager = (InputMethodManager) getApplicationContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new ThemeAdapter2(this, SelectThemeActivity.this));
		gridView.setOnItemClickListener(new ThemeItemClickListener2(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for back in both branches keeps the default back handling from running;
		// only other keys reach the superclass.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exitPending) {
				showDefaultKeyboardDialog();
			} else {
				exitPending = false;
				finish();
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	
}
