// Stand-in for the ad SDK's video surface (SDK internals, not rebuilt): holds the overlay controls.
package com.facebook.ads.internal.view.f;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class d_2 extends FrameLayout {
  public d_2(Context context, com.facebook.ads.internal.view.f.d.c_2 player) {
    super(context);
  }

  public void a(View overlay) {
    addView(overlay);
  }

  public void b(View overlay) {
    removeView(overlay);
  }
}
