// Stand-in for the ad SDK's video event "progress tick" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.events;

public final class n extends com.facebook.ads.internal.k.c_2 {
  private final int position;

  public n(int position) {
    this.position = position;
  }

  public int a() {
    return position;
  }
}
