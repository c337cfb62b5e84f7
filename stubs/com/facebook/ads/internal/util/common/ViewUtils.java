// Stand-in for the ad SDK's view helpers (SDK internals, not rebuilt).
package com.facebook.ads.internal.util.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
  public static void setBackground(View view, Drawable drawable) {
    view.setBackground(drawable);
  }

  public static void setBackgroundColor(View view, int color) {
    view.setBackgroundColor(color);
  }

  /** Takes the view out of its parent. */
  public static void unregisterView(View view) {
    if (view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
  }
}
