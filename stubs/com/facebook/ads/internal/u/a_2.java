// Stand-in for the ad SDK's video cache location (SDK internals, not rebuilt).
package com.facebook.ads.internal.u;

import android.content.Context;

public final class a_2 {
  public static String a(Context context) {
    return context.getCacheDir().getPath();
  }
}
