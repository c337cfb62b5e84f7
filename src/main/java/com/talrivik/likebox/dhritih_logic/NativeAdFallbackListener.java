/*
 * Handles a failed load of the medium-rectangle AdMob view in starApp. It builds a p loader with
 * AdIds.facebookNativeId, attaches an r callback, then calls e(). When the callback's a(Ad) gets
 * that same loader object, starApp is made visible and its contents are replaced by the view from
 * s.a. When the callback's a() runs instead, an h view is added to starApp and stored in the
 * activity's shared fields. The other AdListener callbacks do nothing beyond their defaults.
 */
package com.talrivik.likebox.dhritih_logic;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.e;
import com.facebook.ads.g;
import com.facebook.ads.h;
import com.facebook.ads.p;
import com.facebook.ads.r;
import com.facebook.ads.s;
import com.google.android.gms.ads.AdListener;
import com.talrivik.likebox.R;

final class NativeAdFallbackListener extends AdListener {

    final Dhritih_FirstActivity activity;


    NativeAdFallbackListener(Dhritih_FirstActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // Show a Facebook native ad instead
        final RelativeLayout startAppLayout = (RelativeLayout) activity.findViewById(R.id.starApp);
        final p adLoader = new p(
                activity.getApplicationContext(),
                AdIds.facebookNativeId);

        adLoader.a(new r() {
            @Override
            public void a(Ad ad) {
                // Identity check: only an Ad that is this exact loader is rendered; any other
                // object is ignored.
                if (ad == adLoader) {
                    startAppLayout.setVisibility(View.VISIBLE);
                    View adView = s.a(
                            activity.getApplicationContext(),
                            adLoader,
                            s.a_2.HEIGHT_300);
                    // Clears the failed AdView added in onCreate, so starApp holds only the new
                    // view.
                    startAppLayout.removeAllViews();
                    startAppLayout.addView(adView);
                }
            }

            @Override
            public void a() {
                // Reuses the adContainer and facebookAdView fields that BannerFallbackListener
                // also sets. After both run, they point at whichever ran last.
                activity.adContainer = (RelativeLayout) activity.findViewById(R.id.starApp);
                activity.facebookAdView = new h(activity.getApplicationContext(), AdIds.facebookBannerId
                        , g.a);
                activity.adContainer.addView(activity.facebookAdView);
                activity.facebookAdView.a();
                activity.facebookAdView.a(new e() {
                    @Override
                    public void a(Ad ad) {

                    }

                    @Override
                    public void a() {

                    }
                });

            }
        });
        // Called last, once the r callback is attached.
        adLoader.e();
    }

    @Override
    public final void onAdLeftApplication() {

    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public final void onAdLoaded() {

    }

}
