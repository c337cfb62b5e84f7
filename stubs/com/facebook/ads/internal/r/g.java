// Stand-in for the ad SDK's request size (SDK internals, not rebuilt).
package com.facebook.ads.internal.r;

public final class g {
  private final f size;

  g(f size) {
    this.size = size;
  }

  /** The size as the request names it. */
  public String a() {
    return size.a() + "x" + size.b();
  }
}
