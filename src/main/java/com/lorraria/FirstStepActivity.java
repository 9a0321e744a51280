/*
 * First setup screen: it shows a StartApp splash, a survey, a banner ad and an animated layout,
 * then sends the user onward. If this keyboard is already the default it goes straight to Main,
 * and if it appears in the enabled input-method list it goes to secondStepActivity. Its single
 * image button opens the system input-method settings, and onResume reruns the enabled check, so
 * enabling the keyboard there advances automatically.
 */
package com.lorraria;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.almeren.client.android.persistent.SurveyAgent;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.util.List;

public class FirstStepActivity extends Activity {

    Animation bounceAnimation;
    RelativeLayout animationLayout;
    private ImageButton settingsButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true); 
        StartAppAd.showSplash(this, savedInstanceState, 
				  new SplashConfig()
		        .setTheme(SplashConfig.Theme.GLOOMY)
		        .setLogo(R.drawable.icone_spash)
		        .setAppName("Smart Emoji Keyboard")
		        );
    	
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.first_step);
        
        // The app key is set before the page view is logged and the survey requested.
        SurveyAgent.setAppKey(this,"YOUR_PLACED_APP_KEY");
	      SurveyAgent.logPageView(this, "Main");
		SurveyAgent.showSurvey(this,true);
		AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        settingsButton = (ImageButton) findViewById(R.id.imageButton1);
        
        
        animationLayout = (RelativeLayout) findViewById(R.id.RelativeLayout2);
        // The zoom plays first. The listener attached just after it chains the bounce animation
        // when the zoom ends.
        Animation zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        animationLayout.startAnimation(zoomAnimation);

        //set animation listener
        zoomAnimation.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            	bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_anim);
            	// A repeat count of 15 means the bounce plays 16 times in all.
            	bounceAnimation.setRepeatCount(15);
            	bounceAnimation.setRepeatMode(0);
            	animationLayout.startAnimation(bounceAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            } 
        });

		settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Intent settingsIntent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
	            startActivityForResult(settingsIntent, 0);
            }
        });
        
        // finish removes this screen, so Back from the next screen does not return here.
        if(isDefaultKeyboard()){
        	startActivity(new Intent(FirstStepActivity.this,Main.class));
			finish();
        }else{
        	navigateIfEnabled();
        }
        
    }
    
  
   
    /**
     * On the first enabled entry whose ID is "com.lorraria/.LatinIME", it opens
     * secondStepActivity, finishes this screen and stops scanning. With no match, including an
     * empty list, the user stays here.
     */
    private void navigateIfEnabled(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        List<InputMethodInfo> mInputMethodProperties = imm.getEnabledInputMethodList();

        final int N = mInputMethodProperties.size();
        for (int i = 0; i < N; i++) {
            InputMethodInfo imi = mInputMethodProperties.get(i);
            Log.e("IMI", "  " + imi.getId());
            if(imi.getId().equals("com.lorraria/.LatinIME")){
            	// CLEAR_TOP clears any activities above an existing secondStepActivity in the task
            	// instead of stacking another copy on top of them.
            	startActivity(new Intent(FirstStepActivity.this,secondStepActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            	finish();   	
            	break;
            }
        }
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		// Only the enabled check runs on resume; the default check happens once, in onCreate.
		navigateIfEnabled();
	}
    
    /**
     * Same comparison as in FirstNewStepActivity: the secure-settings default input method parsed
     * and compared with this package's LatinIME component.
     */
    public boolean isDefaultKeyboard()
    {
        String defaultInputMethod = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName c = ComponentName.unflattenFromString(defaultInputMethod);
        ComponentName inputMehtodComponentName = new ComponentName(this , LatinIME.class);
        return  inputMehtodComponentName.equals(c) ;
    }
   
    private StartAppAd startAppAd = new StartAppAd(this); 
}
