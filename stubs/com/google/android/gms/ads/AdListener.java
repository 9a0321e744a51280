// Stand-in for Google Mobile Ads' AdListener (stubs/, README): the callbacks the app overrides; c() is "closed".
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
