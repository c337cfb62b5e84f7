// Stand-in for the ad SDK's ad loader (the ad network is not rebuilt): every request finds no ad,
// and the error reaches the listener on the main thread.
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.internal.r.b_2;
import com.facebook.ads.internal.r.e;
import com.facebook.ads.internal.r.f;
import com.facebook.ads.internal.r.g;

public final class a_2 {
  private final String placementId;
  private AdControllerListener listener;
  private boolean stopped;

  public a_2(Context context, String placementId, g size, b_2 format, f adSize, e template,
      int count, boolean showsViews) {
    this.placementId = placementId;
  }

  public void a(AdControllerListener listener) {
    this.listener = listener;
  }

  /** Requests an ad; there is no ad network here, so the request reports no fill. */
  public void a(String bidPayload) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null && !stopped) {
          listener.a(new AdErrorWrapper(AdErrorWrapper.NO_FILL, "No fill for " + placementId));
        }
      }
    });
  }

  /** The size of the ad being shown; null, as no ad is ever delivered. */
  public g a() {
    return null;
  }

  /** Stops the loader; later reports are dropped. */
  public void b() {
    stopped = true;
  }
}
