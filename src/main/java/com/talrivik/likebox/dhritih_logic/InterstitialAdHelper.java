/*
 * Counts calls to showInterstitial in one static counter shared by every caller, and on each
 * fourth call requests a single interstitial. AdMob goes first when AdIds.admobFirst is "true";
 * otherwise the Facebook unit goes first. In both cases the listener falls back to the other
 * network.
 */
package com.talrivik.likebox.dhritih_logic;

import android.content.Context;

import com.facebook.ads.k;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdHelper {
    /**
     * This is static, so calls from every screen add to one count. It resets on reaching
     * clickThreshold, so calls 4, 8, 12 and so on each start a request.
     */
    private static int clickCount = 0;

    private static int clickThreshold = 4;

    public static void showInterstitial(Context context) {
        // admobFirst is read on every call, so new configuration switches networks at the next
        // trigger. Both branches share the same count.
        if (AdIds.admobFirst.equals("true")) {
            clickCount++;


            if (clickCount == clickThreshold) {
                InterstitialAd interstitialAd = new InterstitialAd(context);
                clickCount = 0;

                interstitialAd.setAdUnitId(AdIds.admobFullId);
                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new AdmobFallbackListener(interstitialAd, context));
            }
        } else {
            clickCount++;

            if (clickCount == clickThreshold) {
                k interstitialAd = new k(context, AdIds.facebookFullId);
                clickCount = 0;

                interstitialAd.a(new FacebookFallbackListener(context, interstitialAd));
                interstitialAd.a();
            }
        }
    }
}
