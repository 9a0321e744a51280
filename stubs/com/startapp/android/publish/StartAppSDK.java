// Stand-in for the StartApp SDK (stubs/, README): keeps the calls valid and does nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
