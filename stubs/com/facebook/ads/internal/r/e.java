// Stand-in for the ad SDK's request templates (SDK internals, not rebuilt).
package com.facebook.ads.internal.r;

public enum e {
  ADS
}
