/*
 * Listens to one AdMob interstitial request made by InterstitialAdHelper. A successful load shows
 * the ad at once, and a failed load hands off to the Facebook unit in AdIds.facebookFullId; the
 * other callbacks do nothing.
 */
package com.talrivik.likebox.dhritih_logic;

import com.facebook.ads.k;
import com.facebook.ads.m;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

final class AdmobFallbackListener extends AdListener {
    /**
     * This is the same ad the listener was attached to, kept so onAdLoaded can show it.
     */
    private InterstitialAd interstitialAd;
    private android.content.Context context;

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdLoaded() {
        interstitialAd.show();
    }

    @Override
    public final void onAdLeftApplication() {
    }

    AdmobFallbackListener(InterstitialAd interstitialAd, android.content.Context context) {
        this.interstitialAd = interstitialAd;
        this.context = context;
    }


    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // facebookFullId is read when the failure happens, so it holds whatever ConfigLoadTask
        // last stored. The m callback a(Ad) calls b() on this object, and the m callback a() does
        // nothing, so nothing more is tried after that.
        k facebookFallback = new k(this.context, AdIds.facebookFullId);
        m facebookFallbackListener = new m() {

            @Override
            public final void a() {

            }
            @Override
            public final void a(com.facebook.ads.Ad ad) {
                facebookFallback.b();
            }


        };
        facebookFallback.a(facebookFallbackListener);
        facebookFallback.a();
    }
}
