// Stand-in for the ad SDK's player states (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.player.state;

public enum PlaybackState {
  PREPARED, STARTED, PAUSED, PLAYBACK_COMPLETED
}
