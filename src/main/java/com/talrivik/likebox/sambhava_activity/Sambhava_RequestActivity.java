/*
 * Shows a request screen: a vertical RecyclerView backed by a RequestAdapter built with no
 * arguments, a back button, and a banner area. onCreate sets up the banner before the list,
 * attaches a failure handler that puts a fallback view in the same container, calls the
 * interstitial helper and wires the back button. onDestroy releases the banner and any fallback
 * view.
 */
package com.talrivik.likebox.sambhava_activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talrivik.likebox.adapter.RequestAdapter;
import com.talrivik.likebox.dhritih_logic.AdIds;
import com.talrivik.likebox.dhritih_logic.InterstitialAdHelper;

public class Sambhava_RequestActivity extends AppCompatActivity implements View.OnClickListener {


    private AdView adView;

    private RelativeLayout adLayout;

    public h facebookAdView;
    public RelativeLayout adContainer;

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener; clicks with any other id
        // are ignored.
        if (v.getId() == R.id.lb_btn_back_order) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sambhava_activity_request);

        adLayout = (RelativeLayout) findViewById(R.id.adView);
        // The banner uses the application context and is placed in the adView container, which the
        // failure handler looks up again by the same id.
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(AdIds.admobBannerId);
        adView.setAdSize(AdSize.SMART_BANNER);

        adLayout.addView(adView);

        AdRequest adReq = new AdRequest
                .Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();


        // Set before loadAd so a failing first request reaches onAdFailedToLoad; the remaining
        // callbacks are empty or only call super.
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

            @Override
            public final void onAdFailedToLoad(final int errorcode) {
                // Fall back to a Facebook banner when the AdMob banner fails
                adContainer = (RelativeLayout)findViewById(R.id.adView);
                // Removing and destroying the previous fallback before creating the next keeps at
                // most one such view in the container after repeated failures.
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

        InterstitialAdHelper.showInterstitial(getApplicationContext());


        final View buttonCloseMyOrder = findViewById(R.id.lb_btn_back_order);

        buttonCloseMyOrder.setOnClickListener(this);

        // The list is set up after the ad code, and its contents come entirely from
        // RequestAdapter, since nothing is passed to it.
        final RecyclerView orderList = (RecyclerView) findViewById(R.id.lb_rv_order_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        orderList.setLayoutManager(layoutManager);
        final RequestAdapter adapter = new RequestAdapter();
        orderList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // facebookAdView is null-checked because it is assigned only after a failed banner load;
        // both views are released before super.onDestroy.
        adView.destroy();
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }
}
