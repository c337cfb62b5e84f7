// Stand-in for the ad SDK's size helper (SDK internals, not rebuilt).
package com.facebook.ads.internal.r;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class h {
  public static g a(f size) {
    return new g(size);
  }

  /** Sizes the view to the ad size in pixels; width -1 fills the parent. */
  public static void a(DisplayMetrics metrics, View view, f size) {
    int width = size.a() < 0 ? ViewGroup.LayoutParams.MATCH_PARENT
        : Math.round(size.a() * metrics.density);
    view.setLayoutParams(new RelativeLayout.LayoutParams(width, Math.round(size.b() * metrics.density)));
  }
}
