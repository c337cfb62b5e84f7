// Stand-in for the ad SDK's native banner templates (SDK internals, not rebuilt).
package com.facebook.ads;

public final class u {
  /** Template heights in dp. */
  public enum a_2 implements com.facebook.ads.internal.o.g {
    HEIGHT_50(50);

    final int height;

    a_2(int height) {
      this.height = height;
    }

    /** The template of this height. */
    public static a_2 a(Integer height) {
      for (a_2 type : values()) {
        if (type.height == height) {
          return type;
        }
      }
      throw new IllegalArgumentException("No template of height " + height);
    }

    public com.facebook.ads.internal.o.g a() {
      return this;
    }
  }

}
