// Stand-in for the ad SDK's system video player (not rebuilt).
package com.facebook.ads.internal.view.f.d;

import android.content.Context;

public final class b_2 extends c_2 {
  public b_2(Context context) {
  }
}
