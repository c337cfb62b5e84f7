// Stand-in for the ad SDK's view tags marking ad parts (SDK internals, not rebuilt).
package com.facebook.ads.internal.s.a;

import android.view.View;

public enum h {
  INTERNAL_AD_CHOICES_ICON;

  public static void a(View view, h tag) {
    view.setTag(tag);
  }
}
