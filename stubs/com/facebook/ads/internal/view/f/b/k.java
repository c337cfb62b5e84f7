// Stand-in for the ad SDK's video listener for "started" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.f.b;

public abstract class k extends com.facebook.ads.internal.k.d<com.facebook.ads.internal.view.events.j> {
  @Override
  public final Class<com.facebook.ads.internal.view.events.j> a() {
    return com.facebook.ads.internal.view.events.j.class;
  }
}
