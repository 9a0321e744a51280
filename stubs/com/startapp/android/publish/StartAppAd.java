// Stand-in for the StartApp SDK's StartAppAd (stubs/, README): keeps the calls valid and does nothing.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

    public enum AdMode { AUTOMATIC }

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public boolean showAd() {
        // Fixed here; the real SDK returns true when it shows an ad.
        return false;
    }

    public void loadAd(AdMode mode) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }
}
