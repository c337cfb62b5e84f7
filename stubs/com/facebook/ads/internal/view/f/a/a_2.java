// Stand-in for the ad SDK's video start reasons (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.f.a;

public final class a_2 {
  public static final int b = 1;
  public static final int c = 2;
}
