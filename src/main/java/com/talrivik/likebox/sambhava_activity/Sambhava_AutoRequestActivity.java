/*
 * Shows a subscription screen: a banner ad at the top, a horizontal list of suggestions and three
 * buttons. onCreate puts an AdMob banner into the adView container and, if that banner fails to
 * load, replaces it with a Facebook ad in the same container. The suggestion adapter is chosen
 * from the "type" intent extra, and the two subscribe buttons open Sambhava_DailyPageLikeActivity
 * with code 102 or 101. onDestroy releases the AdMob view and any Facebook ad created by the
 * fallback.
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
import com.talrivik.likebox.adapter.SuggestAdapter;
import com.talrivik.likebox.dhritih_logic.AdIds;
import com.talrivik.likebox.dhritih_logic.InterstitialAdHelper;

public class Sambhava_AutoRequestActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout adContainer;
    public RelativeLayout facebookAdContainer;
    private AdView adView;
    public h facebookAd;

    @Override
    public void onClick(View view) {
        // Button ids map to launch codes: auto likes to 102, daily follower to 101; the back
        // button only closes this screen.
        int viewId = view.getId();
        if (viewId == R.id.lb_btn_auto_likes_subscribe) {
            Sambhava_DailyPageLikeActivity.launch(this, 102);
        } else if (viewId == R.id.lb_btn_daily_follower_subscribe) {
            Sambhava_DailyPageLikeActivity.launch(this, 101);
        } else if (viewId == R.id.lb_btn_back_subscription) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sambhava_activity_auto_request);
        // The same R.id.adView container holds the AdMob banner and, on failure, the Facebook ad.
        adContainer = (RelativeLayout) findViewById(R.id.adView);
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(AdIds.admobBannerId);
        adView.setAdSize(AdSize.SMART_BANNER);
        adContainer.addView(adView);
        // Registering the device id makes AdMob serve test ads to that device only.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Showing Facebook's Ads
                facebookAdContainer = (RelativeLayout) findViewById(R.id.adView);
                // Removing and destroying the previous Facebook ad keeps repeated failures from
                // stacking views in the container.
                if (facebookAd != null) {
                    facebookAdContainer.removeView(facebookAd);
                    facebookAd.destroy();
                }
                // Built with the application context and AdIds.facebookBannerId, then added to the
                // container before the calls that follow.
                facebookAd = new h(getApplicationContext(), AdIds.facebookBannerId, g.a);
                facebookAdContainer.addView(facebookAd);
                facebookAd.a();
                // Both callbacks are empty, so nothing on this screen reacts to Facebook ad
                // events.
                e facebookAdListener = new e() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void a(com.facebook.ads.Ad event) {

                    }
                };
                facebookAd.a(facebookAdListener);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        };

        // The listener is attached before loadAd so a load failure reaches onAdFailedToLoad.
        adView.setAdListener(adListener);
        adView.loadAd(adRequest);

        // Called on every creation of this screen, with the application context rather than the
        // activity.
        InterstitialAdHelper.showInterstitial(getApplicationContext());
        RecyclerView mRecycler = (RecyclerView) findViewById(R.id.lb_rv_suggestions_subscriptions);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(mLayoutManager);


        findViewById(R.id.lb_btn_auto_likes_subscribe).setOnClickListener(this);
        findViewById(R.id.lb_btn_daily_follower_subscribe).setOnClickListener(this);

        findViewById(R.id.lb_btn_back_subscription).setOnClickListener(this);

        RecyclerView.Adapter mAdapter;

        // A missing "type" extra counts as 101; any value other than 101, such as 5, gives the 102
        // adapter.
        if (getIntent().getIntExtra("type", 101) == 101) {
            mAdapter = new SuggestAdapter(101);
        } else {
            mAdapter = new SuggestAdapter(102);
        }
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        // adView is always set in onCreate, while facebookAd exists only if the AdMob fallback
        // ran, hence the null check.
        adView.destroy();
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        super.onDestroy();
    }
}
