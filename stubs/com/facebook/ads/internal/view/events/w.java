// Stand-in for the ad SDK's video listener for "volume changed" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.events;

public abstract class w extends com.facebook.ads.internal.k.d<v> {
  @Override
  public final Class<v> a() {
    return v.class;
  }
}
