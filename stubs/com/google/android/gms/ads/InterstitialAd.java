// Stand-in for Google Mobile Ads (an ad service, not rebuilt): loads find no ad, so nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd implements AdRequest.AdListenerSource {
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(this);
    }

    public void show() {
        Log.i("InterstitialAd", "no ad network here: nothing to show for " + adUnitId);
    }
}
