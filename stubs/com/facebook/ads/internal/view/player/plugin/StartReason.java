// Stand-in for the ad SDK's reasons a video starts (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.player.plugin;

public enum StartReason {
  USER_STARTED
}
