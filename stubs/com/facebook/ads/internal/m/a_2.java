// Stand-in for the ad SDK's settings (SDK internals, not rebuilt): flags kept in the app's
// preferences, off unless set.
package com.facebook.ads.internal.m;

import android.content.Context;

public final class a_2 {
  private static boolean flag(Context context, String name) {
    return context.getSharedPreferences("com.facebook.ads.settings", Context.MODE_PRIVATE)
        .getBoolean(name, false);
  }

  /** Whether video uses the native player. */
  public static boolean a(Context context) {
    return flag(context, "native_video_player");
  }

  /** Whether shown ads carry the debug overlay. */
  public static boolean b(Context context) {
    return flag(context, "debug_overlay");
  }
}
