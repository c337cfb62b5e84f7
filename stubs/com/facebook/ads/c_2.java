// Stand-in for the ad SDK's ad error (SDK internals, not rebuilt): a code and a message.
package com.facebook.ads;

import com.facebook.ads.internal.AdErrorWrapper;

public final class c_2 {
  /** An error inside the SDK. */
  public static final c_2 b = new c_2(AdErrorWrapper.INTERNAL_ERROR, "Internal error");

  private final int code;
  private final String message;

  private c_2(int code, String message) {
    this.code = code;
    this.message = message;
  }

  /** The public error for an error the loader reported. */
  public static c_2 a(AdErrorWrapper error) {
    return new c_2(error.code, error.message);
  }

  @Override
  public String toString() {
    return code + ": " + message;
  }
}
