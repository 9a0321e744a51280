/*
 * Theme picker with an interstitial ad: onCreate fills a grid through ThemeAdapter, hands item
 * clicks to ThemeItemClickListener and starts loading the interstitial, whose events go to
 * AdListenerImpl. The back key does not simply close the screen. While exitPending is false it
 * shows a dialog asking the user to make this keyboard the default, and
 * DefaultKeyboardDialogListener handles its button. openInputMethodPicker opens the system
 * keyboard chooser.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PrefranceActivity extends Activity {
	SharedPreferences preferences;
	InputMethodManager inputMethodManager;
	GridView gridView;
	InterstitialAd interstitialAd;
	String themeNames[] = { "Default Keyboard", "Android L", "Satin Blue",
			"Satin Purple", "Satin Red", "Matrix Keyboard",
			"Fancy Neon Keyboard" };
	Boolean exitPending = false;
	
	
	private void showDefaultKeyboardDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("Select Default Keyboard");
		dialog.setMessage("First choose default keyboard as a Smart Emoji Keyboard");
		dialog.setPositiveButton("Ok", new DefaultKeyboardDialogListener(this));
		dialog.show();
	}

	final void openInputMethodPicker() {
		// The manager is null only if getSystemService returned none, in which case the user gets
		// an Error toast instead of the chooser.
		if (inputMethodManager != null) {
			inputMethodManager.showInputMethodPicker();
		} else {
			Toast.makeText(PrefranceActivity.this, "Error", Toast.LENGTH_LONG)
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
		gridView.setAdapter(new ThemeAdapter(this, PrefranceActivity.this));
		
		 // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);


        // Set the AdListener.
        interstitialAd.setAdListener(new AdListenerImpl(this,PrefranceActivity.this));

		
		
		gridView.setOnItemClickListener(new ThemeItemClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns true, both when it shows the dialog and when it finishes, so the
		// default back handling never runs. Other keys go to the superclass and return its result.
		// Once exitPending is true, one back press clears it and closes the activity.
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
