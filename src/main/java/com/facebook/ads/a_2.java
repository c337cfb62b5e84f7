package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * View that shows a native ad together with its image container and AdChoices view.
 */
public final class a_2 extends RelativeLayout {

  private final com.facebook.ads.internal.o.a_2 a;

  /**
   * Builds the image view, an optional container and a clickable AdChoices view, then hands them
   * all to the internal controller. Ads of type p get a container; any other ad is cast to t and
   * gets none. An ad without view attributes hands over no template.
   */
  public a_2(final Context context, final q ad,
                      NativeAdLayout variant) {
    super(context);
    final d adImageView = new d(getContext());
    final n adContainerView;
    final com.facebook.ads.internal.o.g inflateResult;
    if (ad instanceof p) {
      adContainerView = new n(getContext());
      final p nativeAd = (p) ad;
      adContainerView.a(nativeAd);
      adImageView.a(nativeAd);
      s.a_2 nativeAdViewAttributes = null;
      if (nativeAd.c().w() != null) {
        nativeAdViewAttributes = s.a_2.a(nativeAd.c().w());
      }
      inflateResult = nativeAdViewAttributes == null ? null : nativeAdViewAttributes.a();
    } else {
      adContainerView = null;
      final t nativeBannerAd = (t) ad;
      adImageView.a(nativeBannerAd);
      u.a_2 nativeBannerAdViewAttributes = null;
      if (nativeBannerAd.c().w() != null) {
        nativeBannerAdViewAttributes = u.a_2.a(nativeBannerAd.c().w());
      }
      inflateResult = nativeBannerAdViewAttributes == null ? null : nativeBannerAdViewAttributes.a();
    }
    a = new com.facebook.ads.internal.o.a_2(
        context,
        ad.c(),
        this,
        new b_2(getContext(), ad, true),
        adContainerView,
        adImageView,
        inflateResult,
        variant
    );
  }

  /**
   * Detachment is passed to the controller only after the superclass has handled it.
   */
  @Override
  protected final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    a.a();
  }

}
