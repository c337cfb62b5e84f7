// Stand-in for the ad SDK's rewarded video broadcasts (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.events;

public enum z {
  REWARDED_VIDEO_COMPLETE, REWARDED_VIDEO_ERROR, REWARDED_VIDEO_AD_CLICK, REWARDED_VIDEO_IMPRESSION,
  REWARDED_VIDEO_CLOSED, REWARD_SERVER_SUCCESS, REWARD_SERVER_FAILED, REWARDED_VIDEO_ACTIVITY_DESTROYED;

  /** The broadcast action for this event of the ad. */
  public String a(String adId) {
    return "com.facebook.ads.rewarded_video." + name() + ":" + adId;
  }
}
