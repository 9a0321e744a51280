/*
 * Lets the user pick between the default and the extension keyboard behaviour. Each tap writes the
 * choice to the "useExtension" key in the default shared preferences and to the static
 * LatinIME.settings.useExtension, then swaps which check icon is visible. The icons shown when the
 * screen opens come from that static field, not from the preferences.
 */
package com.lorraria;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class KeyboardExtentionActivity extends Activity {

	public static final ExtensionState extensionState =new ExtensionState();
	private SharedPreferences preferences;
	private RelativeLayout useExtensionLayout;
	private RelativeLayout useDefaultLayout;
	private ImageView extensionCheckIcon;
	private ImageView defaultCheckIcon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.keyboard_extention);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		useDefaultLayout = (RelativeLayout)findViewById(R.id.RelativeLayout1);
		useExtensionLayout = (RelativeLayout)findViewById(R.id.RelativeLayout2);
		defaultCheckIcon = (ImageView)findViewById(R.id.imageView2);
		extensionCheckIcon = (ImageView)findViewById(R.id.imageView3);
		// Reading the in-memory flag here means the icons match whatever the last tap on this
		// screen set within this process.
		if(LatinIME.settings.useExtension){
			defaultCheckIcon.setVisibility(View.GONE);
			extensionCheckIcon.setVisibility(View.VISIBLE);
		}else{
			defaultCheckIcon.setVisibility(View.VISIBLE);
			extensionCheckIcon.setVisibility(View.GONE);
		}
		
		useDefaultLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("useExtension", false);
				// commit writes the preference synchronously, before the icons and the static flag
				// change.
				editor.commit();
				defaultCheckIcon.setVisibility(View.VISIBLE);
				extensionCheckIcon.setVisibility(View.GONE);	
				// Setting the static field as well keeps it in step with the stored preference
				// without waiting for the preferences to be read again.
				LatinIME.settings.useExtension =false;
			}
		});
		
		useExtensionLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("useExtension", true);
				editor.commit();
				defaultCheckIcon.setVisibility(View.GONE);
				extensionCheckIcon.setVisibility(View.VISIBLE);
				LatinIME.settings.useExtension = true;
			}
		});
	}
}
