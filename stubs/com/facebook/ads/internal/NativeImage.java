// Stand-in for the ad SDK's native ad image (SDK internals, not rebuilt).
package com.facebook.ads.internal;

public interface NativeImage {
  /** The image URL. */
  String a();

  /** Width in dp. */
  int b();

  /** Height in dp. */
  int c();
}
