/*
 * Callbacks for interstitial load success or failure (each naming the adapter), display,
 * completion with reward data and a video flag, clicks, impressions and dismissal.
 */
package com.facebook.ads.internal.adformat;

import com.facebook.ads.c_2;

public interface InterstitialAdListener
{
    void onInterstitialDisplayed();

    void onInterstitialCompleted(String rewardData, boolean videoCompleted);

    void onAdLoaded(InterstitialAdAdapter adapter);

    void onAdError(InterstitialAdAdapter adapter, c_2 adError);

    void onInterstitialDismissed();

    void onAdClicked();

    void onLoggingImpression();
}
