// Stand-in for the ad SDK's native video player (not rebuilt).
package com.facebook.ads.internal.view.f.d;

import android.content.Context;

public final class a_2 extends c_2 {
  private String cacheDir;

  public a_2(Context context) {
  }

  public void d(String cacheDir) {
    this.cacheDir = cacheDir;
  }
}
