// Stand-in for the ad SDK's video event "position" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.events;

public final class p extends com.facebook.ads.internal.k.c_2 {
  private final int position;
  private final int duration;

  public p(int position, int duration) {
    this.position = position;
    this.duration = duration;
  }

  public int a() {
    return position;
  }

  public int b() {
    return duration;
  }
}
