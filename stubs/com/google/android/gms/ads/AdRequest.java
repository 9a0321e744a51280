// Stand-in for Google Mobile Ads' AdRequest (stubs/, README): carries nothing; no ad traffic.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
