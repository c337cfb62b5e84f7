// Stand-in for the ad SDK's native ad (the ad network is not rebuilt): loads find no ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class p extends q {
  private r listener;

  public p(Context context, String placementId) {
  }

  public void a(r listener) {
    this.listener = listener;
  }

  /** Loads the ad: there is no ad network here, so the listener's a() (error) runs on the main thread. */
  public void e() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.a();
        }
      }
    });
  }
}
