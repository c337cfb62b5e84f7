// Stand-in for the ad SDK's video listener for "paused" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.f.b;

public abstract class i extends com.facebook.ads.internal.k.d<com.facebook.ads.internal.view.events.h> {
  @Override
  public final Class<com.facebook.ads.internal.view.events.h> a() {
    return com.facebook.ads.internal.view.events.h.class;
  }
}
