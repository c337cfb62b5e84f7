// Stand-in for the ad SDK's viewability tracker: reports once the view is shown at its size (SDK internals, not rebuilt).
package com.facebook.ads.internal.viewability;

import android.view.View;

import java.util.Map;

public final class ViewabilityTracker {
  public interface ViewabilityCallback {
    void onViewable();
  }

  private final View view;
  private final ViewabilityCallback callback;
  private int width;
  private int height;
  private boolean started;

  public ViewabilityTracker(View view, int threshold, ViewabilityCallback callback) {
    this.view = view;
    this.callback = callback;
  }

  public void fillTouchData(Map<String, String> data) {
    data.put("vw", String.valueOf(width));
    data.put("vh", String.valueOf(height));
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  /** Reports the view viewable when it is shown. */
  public void start() {
    if (!started && view.isShown()) {
      started = true;
      callback.onViewable();
    }
  }

  public void stop() {
    started = false;
  }
}
