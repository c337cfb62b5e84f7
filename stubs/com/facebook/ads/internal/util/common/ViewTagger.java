// Stand-in for the ad SDK's view tags marking ad parts (SDK internals, not rebuilt).
package com.facebook.ads.internal.util.common;

import android.view.View;

public enum ViewTagger {
  INTERNAL_AD_MEDIA, INTERNAL_AD_CHOICES_ICON;

  public static void tag(View view, ViewTagger tag) {
    view.setTag(tag);
  }
}
