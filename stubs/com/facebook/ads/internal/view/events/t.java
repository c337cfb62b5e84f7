// Stand-in for the ad SDK's video event "touch" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.events;

import android.view.MotionEvent;
import android.view.View;

public final class t extends com.facebook.ads.internal.k.c_2 {
  public final View view;
  public final MotionEvent event;

  public t(View view, MotionEvent event) {
    this.view = view;
    this.event = event;
  }
}
