package com.talrivik.likebox.dhritih_logic;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.e;
import com.facebook.ads.g;
import com.facebook.ads.h;
import com.google.android.gms.ads.AdListener;
import com.talrivik.likebox.R;

/**
 * Listener for the SMART_BANNER slot; only a failed load does any work.
 */
final class BannerFallbackListener extends AdListener {

    private Dhritih_FirstActivity activity;

    BannerFallbackListener(Dhritih_FirstActivity activity) {
        this.activity = activity;
    }

    /**
     * Only onAdFailedToLoad does any work; onAdOpened just calls super.
     */
    @Override
    public final void onAdClosed() {

    }

    /**
     * Adds the fallback view to the same admobViewContainer that holds the AdMob banner, so both
     * views stay inside it. Also overwrites the fields that NativeAdFallbackListener writes.
     */
    @Override
    public final void onAdFailedToLoad(int errorCode) {

        // Show Facebook Banner Ad
        activity.adContainer = (RelativeLayout) activity.findViewById(R.id.admobViewContainer);
        // The container is looked up again on every failure, and each failure adds another view to
        // it.
        activity.facebookAdView = new h(activity.getApplicationContext(), AdIds.facebookBannerId
                , g.a);
        activity.adContainer.addView(activity.facebookAdView);

        activity.facebookAdView.a();
        // Both callbacks of this listener are empty, so nothing reacts to what the fallback view
        // reports.
        activity.facebookAdView.a(new e() {
            @Override
            public void a(Ad ad) {

            }

            @Override
            public void a() {

            }
        });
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
