// Stand-in for the ad SDK's native view controller: puts the ad's parts into the view (SDK internals, not rebuilt).
package com.facebook.ads.internal.o;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;

public final class a_2 {
  private final ViewGroup root;

  public a_2(Context context, e ad, View root, com.facebook.ads.b_2 adChoices, com.facebook.ads.n media,
      com.facebook.ads.d image, g template, NativeAdLayout layout) {
    this.root = (ViewGroup) root;
    this.root.addView(image);
    if (media != null) {
      this.root.addView(media);
    }
    this.root.addView(adChoices);
  }

  /** Takes the parts out again. */
  public void a() {
    root.removeAllViews();
  }
}
