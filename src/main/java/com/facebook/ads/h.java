package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * An ad view containing an ad.
 */
public final class h extends RelativeLayout implements Ad {

  private static final com.facebook.ads.internal.r.e a = com.facebook.ads.internal.r.e.ADS;

  final com.facebook.ads.internal.r.f c;
  final DisplayMetrics b;

  e f;
  com.facebook.ads.internal.a_2 adLoader;
  private final String d;
  View presentedView;
  com.facebook.ads.internal.view.b.c_2 debugOverlay;

  /**
   * An {@code h} constructor.
   *
   * @param context     A {@code Context} object.
   * @param placementId The placement id for this ad.
   * @param adSize      The size of the ad; must not be null or the interstitial size.
   */
  public h(final Context context, final String placementId, final g adSize) {
    super(context);
    // The interstitial size is rejected by identity, so a banner view never loads it.
    if (adSize == null || adSize == g.b) {
      throw new IllegalArgumentException("adSize");
    }
    b = getContext().getResources().getDisplayMetrics();
    this.c = adSize.a();
    this.d = placementId;

    com.facebook.ads.internal.r.g internallAdSize = com.facebook.ads.internal.r.h.a(this.c);
    // The loader is set up as a banner with this size, a count of 1 and true.
    this.adLoader = new com.facebook.ads.internal.a_2(
        context,
        placementId,
        internallAdSize,
        com.facebook.ads.internal.r.b_2.BANNER,
        adSize.a(),
        a,
        1,
        true);
    // h$1 receives the loader callbacks and places the returned view in this layout.
    adLoader.a(new h$1(this, placementId));
  }

  /**
   * Starts an ad request.
   */
  public void a() {
    // Passes null to the loader's request call.
    adLoader.a((String) null);
  }

  public void a(e adListener) {
    this.f = adListener;
  }

  /**
   * Stops the loader, so no later result reaches this view or its listener.
   */
  public void destroy() {
    adLoader.b();
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfiguration) {
    super.onConfigurationChanged(newConfiguration);
    // Runs only after a view has been presented. It re-applies size c to that view using metrics
    // b.
    if (presentedView != null) {
      com.facebook.ads.internal.r.h.a(b, presentedView, c);
    }
  }

}
