/*
 * Ad size value type: each instance copies the two ints of an internal f size and rebuilds an f
 * from them when asked. Equality and the hash code depend only on those two ints.
 */
package com.facebook.ads;

import com.facebook.ads.internal.r.f;

import java.io.Serializable;

/**
 * A type for ad sizes.
 */
public final class g implements Serializable {

  /**
   * Interstitial ad size
   */
  public static final g b = new g(f.INTERSTITIAL);

  /**
   * Small banner - 320x50
   */
  @Deprecated
  public static final g a = new g(f.BANNER_320_50);

  static {
    new g(f.BANNER_HEIGHT_50);
    new g(f.BANNER_HEIGHT_90);
    new g(f.RECTANGLE_HEIGHT_250);
  }

  private final int c;
  private final int d;

  private g(f internalAdSize) {
    this.c = internalAdSize.a();
    this.d = internalAdSize.b();
  }

  /**
   * Builds a fresh f from the stored pair instead of returning the f given to the constructor.
   */
  public final f a() {
    return f.a(c, d);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final g adSize = (g) o;

    if (c != adSize.c) return false;
    return d == adSize.d;
  }

  @Override
  public int hashCode() {
    // With c = 2 and d = 3, the hash is 31 * 2 + 3 = 65.
    int result = c;
    result = 31 * result + d;
    return result;
  }

}
