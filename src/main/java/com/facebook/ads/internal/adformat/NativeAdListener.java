package com.facebook.ads.internal.adformat;

import com.facebook.ads.internal.AdErrorWrapper;

/**
 * Receives load, click, impression and error events from a native adapter.
 */
public interface NativeAdListener
{
    void onAdClicked();

    void onAdLoaded(NativeAdAdapter nativeAdAdapter);

    void onAdImpression();

    void onAdError(NativeAdAdapter nativeAdAdapter, AdErrorWrapper error);
}
