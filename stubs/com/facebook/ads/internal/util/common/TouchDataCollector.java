// Stand-in for the ad SDK's touch data collector: the last touch on a view (SDK internals, not rebuilt).
package com.facebook.ads.internal.util.common;

import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class TouchDataCollector {
  private final Map<String, String> data = new HashMap<>();

  public boolean hasTouch() {
    return !data.isEmpty();
  }

  public void reset() {
    data.clear();
  }

  public Map<String, String> getTouchData() {
    return new HashMap<>(data);
  }

  public void collect(MotionEvent event, View view, View parent) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      data.put("x", String.valueOf((int) event.getX()));
      data.put("y", String.valueOf((int) event.getY()));
      data.put("w", String.valueOf(view.getWidth()));
      data.put("h", String.valueOf(view.getHeight()));
    }
  }
}
