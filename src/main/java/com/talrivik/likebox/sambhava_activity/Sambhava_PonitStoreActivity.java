/*
 * Shows a store screen that embeds OrderListFragment in lb_container_coin_store, with a back
 * button and a banner area. onCreate sets up the banner and its failure handler, calls the
 * interstitial helper, wires the back button to onClick and adds the fragment only on a fresh
 * start. onDestroy tears down the banner and any fallback view created after a failed load.
 */
package com.talrivik.likebox.sambhava_activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.e;
import com.facebook.ads.g;
import com.facebook.ads.h;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talrivik.likebox.R;
import com.talrivik.likebox.dhritih_logic.AdIds;
import com.talrivik.likebox.dhritih_logic.InterstitialAdHelper;
import com.talrivik.likebox.fragment.OrderListFragment;

public class Sambhava_PonitStoreActivity extends AppCompatActivity implements View.OnClickListener {


    private AdView adView;

    private RelativeLayout adLayout;

    public h facebookAdView;
    public RelativeLayout adContainer;


    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other id falls through and
        // nothing happens.
        if (v.getId() == R.id.lb_btn_back_coin_store) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sambhava_activity_ponit_store);

        adLayout = (RelativeLayout) findViewById(R.id.adView);
        // The banner uses the application context and joins the adView container that
        // onAdFailedToLoad looks up again by the same id.
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(AdIds.admobBannerId);
        adView.setAdSize(AdSize.SMART_BANNER);

        adLayout.addView(adView);

        AdRequest adReq = new AdRequest
                .Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();


        // Registered before loadAd so even the first failure is delivered; apart from
        // onAdFailedToLoad the callbacks are empty or only call super.
        adView.setAdListener(new AdListener() {

            @Override
            public final void onAdLoaded() {
            }

            @Override
            public final void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public final void onAdLeftApplication() {
            }

            // Runs only when the AdMob banner fails. Each failure replaces the previous fallback
            // view next to the AdMob view in the same container.
            @Override
            public final void onAdFailedToLoad(final int errorcode) {
                // Fall back to a Facebook banner when the AdMob banner fails
                adContainer = (RelativeLayout)findViewById(R.id.adView);
                // The old fallback is removed and destroyed before the new one is built, so the
                // container never holds two of them.
                if (facebookAdView != null) {
                    adContainer.removeView(facebookAdView);
                    facebookAdView.destroy();
                }
                facebookAdView = new h(getApplicationContext(), AdIds.facebookBannerId, g.a);

                adContainer.addView(facebookAdView);

                facebookAdView.a();
                facebookAdView.a(new e() {

                    @Override
                    public void a(com.facebook.ads.Ad c) {

                    }

                    @Override
                    public void a() {

                    }

                });
            }

            @Override
            public final void onAdClosed() {
            }
        });

        adView.loadAd(adReq);

        // Called on every onCreate, so a rotation that recreates the activity calls it again.
        InterstitialAdHelper.showInterstitial(getApplicationContext());

        final View buttonCloseCoinsStore = findViewById(R.id.lb_btn_back_coin_store);

        buttonCloseCoinsStore.setOnClickListener(this);

        // The value 106 is passed unchanged to OrderListFragment.newInstance. What it selects is
        // decided inside that fragment. A recreated screen keeps the fragment restored with it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lb_container_coin_store, OrderListFragment.newInstance(106))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        // The fallback field stays null unless a banner load failed, hence the check; both are
        // released before super.onDestroy.
        adView.destroy();
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }
}
