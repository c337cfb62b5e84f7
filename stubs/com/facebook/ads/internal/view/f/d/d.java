// Stand-in for the ad SDK's video player states (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.f.d;

public final class d {
  public static final int a = 0;
  public static final int c = 1;
  public static final int d = 2;
  public static final int e = 3;
  public static final int g = 4;
  public static final int h = 5;
}
