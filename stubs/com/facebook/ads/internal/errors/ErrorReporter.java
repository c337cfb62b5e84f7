// Stand-in for the ad SDK's error reporter: logs the error (SDK internals, not rebuilt).
package com.facebook.ads.internal.errors;

import android.util.Log;

public final class ErrorReporter {
  public static void report(Throwable error) {
    Log.e("ErrorReporter", "ad SDK error", error);
  }
}
