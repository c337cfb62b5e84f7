package com.facebook.ads.internal.adformat;

import com.facebook.ads.internal.AdErrorWrapper;

/**
 * Receives load, click and impression events and showAd requests from a native adapter.
 */
public interface NativeAdListener
{
    void onAdClicked();

    void onAdLoaded(NativeAdAdapter nativeAdAdapter);

    void onAdImpression();

    void showAd(NativeAdAdapter nativeAdAdapter, AdErrorWrapper adView);
}
