/*
 * Guides the user through enabling this app's keyboard, making it the default, and then going on
 * to Main, with StartApp and AdMob ads along the way. Three buttons are toggled so that only the
 * next needed step is enabled. Settings is enabled while the keyboard is missing from the enabled
 * input-method list, the picker once it is enabled but not default, and continue once it is
 * default. onCreate and onResume read the current state. When the keyboard is enabled but not
 * default, onResume starts a timer that rechecks on the UI thread until the default is set, and
 * onDestroy cancels it.
 */
package com.lorraria;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FirstNewStepActivity extends Activity {

    private Button settingsButton;
    private Button pickerButton;
    private Button continueButton;
    private  InterstitialAd interstitialAd;
    @SuppressLint("NewApi") @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true); 
        StartAppAd.showSplash(this, savedInstanceState, 
				  new SplashConfig()
		        .setTheme(SplashConfig.Theme.ASHEN_SKY)
		        .setLogo(R.drawable.icone_spash)
		        .setAppName("Smart Emoji Keyboard")
		        );
        
        // Must stay before setContentView, because the framework rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.first_step_new_screen);
        
        // The interstitial starts loading now so it may be ready by the time continue is tapped;
        // if it is not loaded by then, continue skips it.
        interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.inertitials));
		AdRequest adRequest = new AdRequest.Builder().build();
		// Load ads into Interstitial Ads
		interstitialAd.loadAd(adRequest);
		
		// Only the onAdClosed override does any work. It opens Main and finishes this screen, the
		// same route continueButton takes when no ad is shown.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void a() {
				super.a();
			}

			@Override
			public void b() {
				super.b();
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				startActivity(new Intent(FirstNewStepActivity.this,Main.class));
				finish();
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
			}

			@Override
			public void d() {
				super.d();
			}
		});
        
        
		settingsButton = (Button) findViewById(R.id.button1);
		pickerButton = (Button) findViewById(R.id.button2);
		continueButton = (Button) findViewById(R.id.button3);
		
		// The picker opens only when the keyboard is in the enabled list. isKeyboardEnabled also
		// resets the three buttons as a side effect of its scan.
		pickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isKeyboardEnabled()){
                	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showInputMethodPicker();
                }else{
                	Toast.makeText(getApplicationContext(),"First Enable keyboard, then set Default", Toast.LENGTH_SHORT).show(); 
                }
                
            }
        });
		
        // When the keyboard is already enabled, this only shows a hint. Otherwise it opens the
        // system input-method settings, and on return onResume re-evaluates the state.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(isKeyboardEnabled()){
            		Toast.makeText(getApplicationContext(),"Please Set Default", Toast.LENGTH_SHORT).show(); 	
            	}else{
            		Intent settingsIntent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
    	            startActivityForResult(settingsIntent, 0);
            	}
            	
            	
            }
        });
        
        // If an interstitial is loaded, it is shown and its listener then opens Main.
        // Otherwise Main opens at once.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (interstitialAd.isLoaded()) {
            		interstitialAd.show();
            	} else {
            		startActivity(new Intent(FirstNewStepActivity.this,Main.class));
					finish();
            	}
            }
        });
        
      
        // Initial state: if the keyboard is already default, only continue is enabled; otherwise
        // updateButtons picks between the settings step and the picker step.
        if(isDefaultKeyboard()){
        	settingsButton.setEnabled(false);
        	pickerButton.setEnabled(false);
        	continueButton.setEnabled(true);
        }else{
        	updateButtons();
        }
        
    }
    
    /**
     * Scans the enabled input methods for the ID "com.lorraria/.LatinIME". Each non-matching entry
     * sets the settings-only state; a match sets the picker-only state and stops. Example: with
     * the list [A, ours, B], A enables settings, ours switches to the picker and breaks, and B is
     * never visited. With an empty list no button is touched.
     */
    private void updateButtons(){
    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        List<InputMethodInfo> mInputMethodProperties = imm.getEnabledInputMethodList();

        final int N = mInputMethodProperties.size();
        for (int i = 0; i < N; i++) {
            InputMethodInfo imi = mInputMethodProperties.get(i);
            Log.e("IMI", "  " + imi.getId());
            if(imi.getId().equals("com.lorraria/.LatinIME")){
            	settingsButton.setEnabled(false);
            	pickerButton.setEnabled(true);
            	continueButton.setEnabled(false);
            	break;
            }else{
            	settingsButton.setEnabled(true);
            	pickerButton.setEnabled(false);
            	continueButton.setEnabled(false);
            }
        }
    }
    
    /**
     * Same scan and button updates as updateButtons, but it also reports whether the match was
     * found, so callers get the button changes whether or not they use the result.
     */
    private boolean isKeyboardEnabled(){
    	boolean result = false;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        List<InputMethodInfo> mInputMethodProperties = imm.getEnabledInputMethodList();

        final int N = mInputMethodProperties.size();
        for (int i = 0; i < N; i++) {
            InputMethodInfo imi = mInputMethodProperties.get(i);
            Log.e("IMI", "  " + imi.getId());
            if(imi.getId().equals("com.lorraria/.LatinIME")){
            	settingsButton.setEnabled(false);
            	pickerButton.setEnabled(true);
            	continueButton.setEnabled(false);
            	result = true;
            	break;
            }else{
            	settingsButton.setEnabled(true);
            	pickerButton.setEnabled(false);
            	continueButton.setEnabled(false);
            }
        }
        
        return result;
    }

    /**
     * When the keyboard is neither default nor enabled, the isKeyboardEnabled call in the
     * condition has already set the settings-only state, as long as any input method is enabled.
     */
    @Override
	protected void onResume() {
		super.onResume();
		if(isDefaultKeyboard()){
        	settingsButton.setEnabled(false);
        	pickerButton.setEnabled(false);
        	continueButton.setEnabled(true);
        }else if(isKeyboardEnabled()){
			settingsButton.setEnabled(false);
        	pickerButton.setEnabled(true);
        	continueButton.setEnabled(false);
        	// Polling rechecks the default while this screen stays open, so continue becomes
        	// available without waiting for another resume.
        	startPolling();
		}
	}
    
    /**
     * Reads the default input method from secure settings, parses it into a ComponentName and
     * compares it with the component for LatinIME in this package. equals matches on both package
     * and class, and a null parse result gives false.
     */
    public boolean isDefaultKeyboard()
    {
        String defaultInputMethod = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName c = ComponentName.unflattenFromString(defaultInputMethod);
        ComponentName inputMehtodComponentName = new ComponentName(this , LatinIME.class);
        return  inputMehtodComponentName.equals(c) ;
    }
    
    Timer pollTimer;
    TimerTask pollTask;
    /**
     * Any earlier timer is cancelled first, so repeated resumes never leave two timers running. A
     * cancelled Timer cannot be rescheduled, so a fresh Timer and TimerTask are built each time.
     * The first check comes after 2 ms and then one every 50 ms, about 20 per second.
     */
    public void startPolling(){
    	if(pollTimer != null){
    		pollTimer.cancel();
    	}
    	pollTask = new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the timer's own thread, while the button changes in
				// checkDefaultAndStop must happen on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						checkDefaultAndStop();
					}
				});
			}
		};
		pollTimer = new Timer();
		pollTimer.scheduleAtFixedRate(pollTask, 2, 50);
    }
    
    /**
     * While the keyboard is not default, nothing changes and the timer keeps firing.
     */
    private void checkDefaultAndStop(){
    	if(isDefaultKeyboard()){
        	settingsButton.setEnabled(false);
        	pickerButton.setEnabled(false);
        	continueButton.setEnabled(true);
        	// Cancelling the timer stops further checks once the default is set.
        	if(pollTimer != null){
				pollTimer.cancel();
			}
        }
    }
    
    @Override
	protected void onDestroy() {
		// Cancelling here stops the timer thread from posting further checks to a destroyed
		// activity.
		super.onDestroy();
		if(pollTimer != null){
			pollTimer.cancel();
		}	
	}
   
    /**
     * Built during instance construction with this activity as context, before onCreate runs.
     */
    private StartAppAd startAppAd = new StartAppAd(this); 
}
