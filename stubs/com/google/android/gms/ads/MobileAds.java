// Stand-in for Google Mobile Ads (an ad service, not rebuilt): keeps the app id it is given.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    static String appId;

    /**
     * Only stores the id; the real call starts the SDK.
     */
    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
