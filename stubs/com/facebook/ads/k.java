// Stand-in for the ad SDK's interstitial ad (the ad network is not rebuilt): loads find no ad, so
// nothing is shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class k implements Ad {
  private final String placementId;
  private m listener;

  public k(Context context, String placementId) {
    this.placementId = placementId;
  }

  public void a(m listener) {
    this.listener = listener;
  }

  /** Loads the ad: there is no ad network here, so the listener's a() (error) runs on the main thread. */
  public void a() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.a();
        }
      }
    });
  }

  /** Shows the ad: none was loaded, so nothing is shown. */
  public boolean b() {
    Log.i("k", "no ad network here: nothing to show for " + placementId);
    return false;
  }
}
