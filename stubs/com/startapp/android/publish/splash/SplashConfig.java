// Stand-in for the StartApp SDK's SplashConfig (stubs/, README): chained setters that keep nothing.
package com.startapp.android.publish.splash;

public class SplashConfig {

    public enum Theme { GLOOMY, ASHEN_SKY }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setLogo(int resId) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }
}
