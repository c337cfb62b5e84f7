/*
 * Loader listener for ad view h. It puts each presented view into the ad view, informs the ad
 * view's listener f, and forwards some loader events. It reads and writes h's package-visible
 * fields f, adLoader, presentedView, debugOverlay, b and c directly. It therefore depends on h's
 * constructor having created the loader and registered this listener.
 */
package com.facebook.ads;

import android.view.View;

final class h$1 extends com.facebook.ads.internal.AdControllerListener {

  private String placementId;
  final h adView;

  h$1(h adView, String placementId) {
    this.adView = adView;
    this.placementId = placementId;
  }

  public void a() {
    if (adView.f != null) {
      e adListener = adView.f;
    }
  }

  /**
   * Loads are reported only when a listener is set, and c_2.a(error) runs before adListener.a().
   */
  public void a(com.facebook.ads.internal.AdErrorWrapper error) {
    if (adView.f != null) {
      e adListener = adView.f;
      c_2.a(error);
      adListener.a();
    }
  }

  public void a(View view) {
    // A null view is rejected before any state changes, so the previously presented view stays.
    if (view == null) {
      throw new IllegalStateException("Cannot present null view");
    }

    adView.presentedView = view;
    // Clearing first keeps the presented view as the only child.
    adView.removeAllViews();
    adView.addView(adView.presentedView);
    // Views of type view.b.a_2 are sized from the display metrics and ad size, the same call h
    // makes when its configuration changes.
    if (adView.presentedView instanceof com.facebook.ads.internal.view.b.a_2) {
      com.facebook.ads.internal.r.h.a(
          adView.b,
          adView.presentedView,
          adView.c);
    }

    // The listener is told only after the view is attached.
    if (adView.f != null) {
      adView.f.a(adView);
    }

    // adds an info overlay toggled by a long click
    if (com.facebook.ads.internal.m.a_2.b(adView.getContext())) {
      adView.debugOverlay = new com.facebook.ads.internal.view.b.c_2();
      adView.debugOverlay.a(placementId);
      adView.debugOverlay.b(adView.getContext().getPackageName());
      // When the loader reports nothing, that overlay field is left unset.
      if (adView.adLoader.a() != null) {
        adView.debugOverlay.a(adView.adLoader.a().a());
      }

      if (adView.presentedView instanceof com.facebook.ads.internal.view.b.a_2) {
        adView.debugOverlay.a(((com.facebook.ads.internal.view.b.a_2) adView.presentedView).c());
      }

      adView.presentedView.setOnLongClickListener(
          new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
              // Bounds follow the view's size at the moment of the long click, and then the
              // overlay's shown state is flipped.
              adView.debugOverlay.setBounds(0, 0, adView.presentedView.getWidth(), adView.presentedView.getHeight());
              adView.debugOverlay.a(!adView.debugOverlay.a());
              return true;
            }
          });
      adView.presentedView.getOverlay().add(adView.debugOverlay);
    }
  }

  public void b() {
    if (adView.f != null) {
      e adListener = adView.f;
    }
  }

  public void c() {
    // Forwards to adLoader.b() only when the loader exists.
    if (adView.adLoader != null) {
      adView.adLoader.b();
    }
  }

}
