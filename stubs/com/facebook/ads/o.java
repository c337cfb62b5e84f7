// Stand-in for the ad SDK's video renderer base: holds the player view (SDK internals, not rebuilt).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class o extends RelativeLayout {
  protected final com.facebook.ads.internal.view.f.a_2 b;

  public o(Context context) {
    super(context);
    b = new com.facebook.ads.internal.view.f.a_2(context);
    addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /** Called when the renderer is set up. */
  protected void a() {
  }

  /** Called when the renderer gets its ad. */
  protected void a(p nativeAd) {
  }

  /** Called when the renderer is shown. */
  public void b() {
  }
}
