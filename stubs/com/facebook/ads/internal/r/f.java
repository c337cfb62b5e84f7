// Stand-in for the ad SDK's internal ad sizes (SDK internals, not rebuilt): width and height in dp,
// width -1 for the full width, 0x0 for full screen. Each pair names one size.
package com.facebook.ads.internal.r;

public enum f {
  INTERSTITIAL(0, 0),
  BANNER_320_50(320, 50),
  BANNER_HEIGHT_50(-1, 50),
  BANNER_HEIGHT_90(-1, 90),
  RECTANGLE_HEIGHT_250(-1, 250);

  private final int width;
  private final int height;

  f(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int a() {
    return width;
  }

  public int b() {
    return height;
  }

  /** The size with this width and height. */
  public static f a(int width, int height) {
    for (f size : values()) {
      if (size.width == width && size.height == height) {
        return size;
      }
    }
    throw new IllegalArgumentException("No ad size " + width + "x" + height);
  }
}
