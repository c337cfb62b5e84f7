package com.facebook.ads;

import android.support.v4.media.MediaBrowserCompat;
import android.view.View;

/**
 * Loader callbacks for h. They read and write the outer view's fields.
 */
final class h$1 extends com.facebook.ads.internal.AdControllerListener {

  private String val$b;
  final h this$0;

  h$1(h adView, String placementId) {
    this.this$0 = adView;
    this.val$b = placementId;
  }

  public void a() {
    if (this$0.f != null) {
      e adListener = this$0.f;
    }
  }

  /**
   * Loads are reported only when a listener is set, and c_2.a(ad) runs before adListener.a().
   */
  public void a(com.facebook.ads.internal.AdErrorWrapper ad) {
    if (this$0.f != null) {
      e adListener = this$0.f;
      c_2.a(ad);
      adListener.a();
    }
  }

  /**
   * Replaces any previous child with the new view. A null view is rejected before anything is
   * removed.
   */
  public void a(View view) {
    if (view == null) {
      throw new IllegalStateException("Cannot present null view");
    }

    this$0.g_3 = view;
    this$0.removeAllViews();
    this$0.addView(this$0.g_3);
    // Only a_2 views are resized here.
    if (this$0.g_3 instanceof com.facebook.ads.internal.view.b.a_2) {
      com.facebook.ads.internal.r.h.a(
          this$0.b,
          this$0.g_3,
          this$0.c);
    }

    if (this$0.f != null) {
      this$0.f.a(this$0);
    }

    // adds an info overlay toggled by a long click
    if (com.facebook.ads.internal.m.a_2.b(this$0.getContext())) {
      this$0.h_3 = new com.facebook.ads.internal.view.b.c_2();
      this$0.h_3.a(val$b);
      this$0.h_3.b(this$0.getContext().getPackageName());
      if (this$0.e_3.a() != null) {
        this$0.h_3.a(this$0.e_3.a().a());
      }

      if (this$0.g_3 instanceof com.facebook.ads.internal.view.b.a_2) {
        this$0.h_3.a(((com.facebook.ads.internal.view.b.a_2) this$0.g_3).c());
      }

      this$0.g_3.setOnLongClickListener(
          new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
              // Bounds are reset on every long click because the view's size can change after
              // layout.
              this$0.h_3.setBounds(0, 0, this$0.g_3.getWidth(), this$0.g_3.getHeight());
              this$0.h_3.a(!this$0.h_3.a());
              return true;
            }
          });
      this$0.g_3.getOverlay().add(this$0.h_3);
    }
  }

  public void b() {
    if (this$0.f != null) {
      e adListener = this$0.f;
    }
  }

  public void c() {
    // Forwards to e_3.b() only when the loader exists.
    if (this$0.e_3 != null) {
      this$0.e_3.b();
    }
  }

}
