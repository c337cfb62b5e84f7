// Stand-in for the ad SDK's ad formats (SDK internals, not rebuilt).
package com.facebook.ads.internal.r;

public enum b_2 {
  BANNER, INSTREAM, INTERSTITIAL, NATIVE, REWARDED_VIDEO
}
