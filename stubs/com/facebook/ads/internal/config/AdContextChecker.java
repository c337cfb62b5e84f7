// Stand-in for the ad SDK's ad settings from the app's preferences (SDK internals, not rebuilt).
package com.facebook.ads.internal.config;

import android.content.Context;

public final class AdContextChecker {
  /** Whether a web ad waits for its page to load; off unless set. */
  public static boolean isPageLoadGateEnabled(Context context) {
    return context.getSharedPreferences("com.facebook.ads.settings", Context.MODE_PRIVATE)
        .getBoolean("page_load_gate", false);
  }
}
