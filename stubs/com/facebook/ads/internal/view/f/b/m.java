// Stand-in for the ad SDK's video listener for "prepared" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.f.b;

public abstract class m extends com.facebook.ads.internal.k.d<l> {
  @Override
  public final Class<l> a() {
    return l.class;
  }
}
