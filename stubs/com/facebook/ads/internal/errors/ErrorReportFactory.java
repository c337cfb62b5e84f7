// Stand-in for the ad SDK's error report (SDK internals, not rebuilt).
package com.facebook.ads.internal.errors;

public final class ErrorReportFactory {
  public static Throwable create(Throwable error, Object source) {
    return error;
  }
}
