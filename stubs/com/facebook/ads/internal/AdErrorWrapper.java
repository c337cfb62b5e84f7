// Stand-in for the ad SDK's internal error (SDK internals, not rebuilt): what the loader reports.
package com.facebook.ads.internal;

public final class AdErrorWrapper {
  public static final int NO_FILL = 1001;
  public static final int INTERNAL_ERROR = 2001;

  public final int code;
  public final String message;

  public AdErrorWrapper(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
