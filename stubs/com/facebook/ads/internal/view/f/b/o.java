// Stand-in for the ad SDK's video listener for "progress tick" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.f.b;

public abstract class o extends com.facebook.ads.internal.k.d<com.facebook.ads.internal.view.events.n> {
  @Override
  public final Class<com.facebook.ads.internal.view.events.n> a() {
    return com.facebook.ads.internal.view.events.n.class;
  }
}
