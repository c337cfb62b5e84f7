// Stand-in for the ad SDK's native ad renderer (SDK internals, not rebuilt): the ad's content is
// never loaded here, so the rendered view is an empty one of the template's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class s {
  /** Template heights in dp. */
  public enum a_2 {
    HEIGHT_300(300);

    final int height;

    a_2(int height) {
      this.height = height;
    }
  }

  public static View a(Context context, p nativeAd, a_2 type) {
    View view = new FrameLayout(context);
    view.setMinimumHeight(Math.round(type.height * context.getResources().getDisplayMetrics().density));
    return view;
  }
}
