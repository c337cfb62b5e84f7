// Stand-in for the ad SDK's media view: shows a native ad's media in a video renderer (SDK internals, not rebuilt).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class n extends FrameLayout {
  public n(Context context) {
    super(context);
  }

  void a(p nativeAd) {
    removeAllViews();
    j renderer = new j(getContext());
    addView(renderer);
    renderer.a(nativeAd);
  }
}
