// Stand-in for the ad SDK's video event listener (SDK internals, not rebuilt).
package com.facebook.ads.internal.k;

public abstract class d<T extends c_2> {
  public abstract Class<T> a();

  public abstract void a(c_2 event);
}
