package com.facebook.ads.internal.adformat;

import android.support.v4.app.v;

/**
 * Receives load, click and impression events and showAd requests from a native adapter.
 */
public interface NativeAdListener
{
    void onAdClicked();

    void onAdLoaded(NativeAdAdapter nativeAdAdapter);

    void onAdImpression();

    void showAd(NativeAdAdapter nativeAdAdapter, v adView);
}
