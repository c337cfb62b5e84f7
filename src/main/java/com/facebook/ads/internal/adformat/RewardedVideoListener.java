/*
 * Callbacks for rewarded video clicks, completion and errors naming the adapter, and impressions.
 */
package com.facebook.ads.internal.adformat;

public interface RewardedVideoListener
{
    void onAdClicked();

    void onRewardedVideoCompleted(RewardedVideoAdapter adapter);

    void onAdImpression();

    void onAdError(RewardedVideoAdapter adapter);
}
