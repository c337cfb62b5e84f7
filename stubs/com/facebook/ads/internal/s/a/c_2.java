// Stand-in for the ad SDK's debug log (SDK internals, not rebuilt).
package com.facebook.ads.internal.s.a;

import android.content.Context;
import android.util.Log;

public final class c_2 {
  public static void a(Context context, String message) {
    Log.d("FBAudienceNetwork", message);
  }
}
