// Stand-in for the ad SDK's video event "completed" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.f.b;

public final class b_2 extends com.facebook.ads.internal.k.c_2 {
  private final int position;
  private final int state;

  public b_2(int position, int state) {
    this.position = position;
    this.state = state;
  }

  public int a() {
    return position;
  }

  public int b() {
    return state;
  }
}
