// Stand-in for the ad SDK's video listener for "completed" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.f.b;

public abstract class c_2 extends com.facebook.ads.internal.k.d<b_2> {
  @Override
  public final Class<b_2> a() {
    return b_2.class;
  }
}
