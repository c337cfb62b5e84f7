// Stand-in for the ad SDK's rounded image view (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class e extends ImageView {
  public e(Context context) {
    super(context);
  }

  /** Rounds the corners by this radius in dp. */
  public void a(final int radiusDp) {
    setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
            radiusDp * view.getResources().getDisplayMetrics().density);
      }
    });
    setClipToOutline(true);
  }
}
