/*
 * Image holder for a native ad. After construction it drops children passed to most addView
 * overloads and lets only its own ImageView be brought to front. a(p) and a(t) both bind the ad
 * and load its image into that view. Only the a(t) path adds a load callback, which reports back
 * to the ad with true.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class d extends com.facebook.ads.internal.o.f {

  /**
   * Once true, the gated addView overloads silently drop the child.
   */
  private boolean b;
  private ImageView a;

  public d(Context context) {
    super(context);
    com.facebook.ads.internal.s.a.o.b(a);
    a = new ImageView(getContext());
    a.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT));
    addView(a);
    // from here on only the image view is kept as a child
    b = true;
  }

  private void a(q ad, boolean reportLoad) {
    bringChildToFront(a);
    ad.a(this);
    // The task targets the ImageView, and its source comes from ad.c().e().a() below.
    com.facebook.ads.internal.view.media.ImageLoadTask imageLoadTask = new com.facebook.ads.internal.view.media.ImageLoadTask(a).resetSize();
    if (reportLoad) {
      // The callback passes whether the image came from cache to ad.c().a, with true as the second
      // argument.
      imageLoadTask.setCallback(new com.facebook.ads.internal.o.c_2.a_2() {
        public void a(final boolean cached) {
          ad.c().a(cached, true);
        }
      });
    }
    imageLoadTask.load(ad.c().e().a());
  }

  @Override
  protected final View a() {
    return a;
  }

  final void a(p nativeAd) {
    a(nativeAd, false);
  }

  final void a(t nativeBannerAd) {
    a(nativeBannerAd, true);
  }

  @Override
  public final void addView(final View child) {
    if (!b) {
      super.addView(child);
    }
  }

  @Override
  public final void addView(final View child, final int index) {
    if (!b) {
      super.addView(child, index);
    }
  }

  @Override
  public final void addView(final View child, int width, int height) {
    if (!b) {
      super.addView(child, width, height);
    }
  }

  @Override
  public final void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
    // Unlike the other overloads, this one adds the child whatever b holds.
    super.addView(child, index, params);
  }

  @Override
  public final void addView(final View child, final ViewGroup.LayoutParams params) {
    if (!b) {
      super.addView(child, params);
    }
  }

  @Override
  public final void bringChildToFront(final View child) {
    // Requests for any other child are ignored.
    if (child == a) {
      super.bringChildToFront(child);
    }
  }

}
