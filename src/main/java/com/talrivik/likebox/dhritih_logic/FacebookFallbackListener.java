/*
 * m listener for the k object that InterstitialAdHelper builds when admobFirst is not "true". Its
 * a(Ad) callback calls b() on that object, and its no-argument a() starts an AdMob interstitial
 * with AdIds.admobFullId. That AdMob ad shows itself once loaded and stops silently on failure, so
 * no further network is tried.
 */
package com.talrivik.likebox.dhritih_logic;

import com.facebook.ads.k;
import com.facebook.ads.m;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

final class FacebookFallbackListener implements m {
    private android.content.Context context;
    /**
     * The object this listener is registered on, kept so a(Ad) can call b() on it.
     */
    private k interstitialAd;

    @Override
    public final void a(com.facebook.ads.Ad ad) {
        this.interstitialAd.b();
    }

    FacebookFallbackListener(android.content.Context context, k interstitialAd) {
        this.context = context;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void a() {
        // A new AdMob request is made on each call, and admobFullId is read at that moment.
        InterstitialAd admobFallback = new InterstitialAd(this.context);
        admobFallback.setAdUnitId(AdIds.admobFullId);
        admobFallback.loadAd(new AdRequest.Builder().build());
        admobFallback.setAdListener(new AdListener() {

            @Override
            public final void onAdLeftApplication() {
            }

            @Override
            public final void onAdOpened() {
            }

            @Override
            public final void onAdLoaded() {
                admobFallback.show();
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public final void onAdClosed() {
            }
        });
    }
}
