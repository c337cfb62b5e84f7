/*
 * Builds a selection screen whose RecyclerView switches between a three-column grid backed by
 * OrderGridAdapter and a vertical list backed by OrderListItemAdapter, with a banner area in the
 * layout. onCreate wires the grid tab, the list tab and the close button to onClick, then marks
 * the grid tab selected and shows the grid, so the grid is the starting state. Both tabs share
 * mediaList, which onCreate assigns after registering the listeners; clicks arrive on the main
 * thread only after onCreate returns, so onClick sees it set.
 */
package com.talrivik.likebox.sambhava_activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.facebook.ads.e;
import com.facebook.ads.g;
import com.facebook.ads.h;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talrivik.likebox.R;
import com.talrivik.likebox.adapter.OrderGridAdapter;
import com.talrivik.likebox.adapter.OrderListItemAdapter;
import com.talrivik.likebox.dhritih_logic.AdIds;
import com.talrivik.likebox.dhritih_logic.InterstitialAdHelper;

public class Sambhava_OrderSelectionActivity extends AppCompatActivity implements View.OnClickListener {


    private AdView adView;
    private RelativeLayout adLayout;
    public h facebookAdView;
    public RelativeLayout adContainer;

    /**
     * Both views are cast to ImageButton, so any other view type throws ClassCastException. The
     * selected tab gets a white icon tint on colorPrimary and the other a black tint on
     * light_white, so each call leaves one tab highlighted.
     */
    private void setSelectedTab(View selectedTab, View otherTab) {
        selectedTab.setSelected(true);
        ((ImageButton) selectedTab).setColorFilter(Color.WHITE);
        selectedTab.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));

        otherTab.setSelected(false);
        otherTab.setBackgroundColor(ContextCompat.getColor(this, R.color.light_white));
        ((ImageButton) otherTab).setColorFilter(Color.BLACK);
    }

    private RecyclerView mediaList;

    /**
     * Each call builds a new GridLayoutManager with 3 spans and a new OrderGridAdapter, so tapping
     * the grid tab again replaces the current adapter and layout manager instead of reusing them.
     */
    private void setupGridLayout() {
        mediaList.setLayoutManager(new GridLayoutManager(this, 3));
        OrderGridAdapter adapter = new OrderGridAdapter();
        mediaList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The list branch does inline what setupGridLayout does for the grid: the tapped button
        // becomes the selected tab, the grid button is looked up by id to be cleared, then a fresh
        // LinearLayoutManager and adapter replace the current ones.
        if (id == R.id.lb_btn_list_media_selection) {
            View buttonGrid = findViewById(R.id.lb_btn_grid_media_selection);
            setSelectedTab(v, buttonGrid);
            mediaList.setLayoutManager(new LinearLayoutManager(this));
            OrderListItemAdapter adapter = new OrderListItemAdapter();
            mediaList.setAdapter(adapter);
        } else if (id == R.id.lb_btn_grid_media_selection) {
            View buttonList = findViewById(R.id.lb_btn_list_media_selection);
            setSelectedTab(v, buttonList);
            setupGridLayout();
        } else if (id == R.id.lb_btn_close_media_selection) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sambhava_activity_order_selection);

        // The banner is created in code with the application context and added to the adView
        // container; the failure handler looks up the same id, so any fallback view sits in this
        // same container.
        adLayout = (RelativeLayout) findViewById(R.id.adView);
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(AdIds.admobBannerId);
        adView.setAdSize(AdSize.SMART_BANNER);

        adLayout.addView(adView);

        AdRequest adReq = new AdRequest
                .Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // The listener is set before loadAd so a failing first load still reaches
        // onAdFailedToLoad; the other callbacks are empty or only call super.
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
                adContainer = (RelativeLayout) findViewById(R.id.adView);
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

        // Called from onCreate, so it runs again whenever the activity is recreated, for example
        // after rotation.
        InterstitialAdHelper.showInterstitial(getApplicationContext());

        View buttonGrid = findViewById(R.id.lb_btn_grid_media_selection);
        View buttonList = findViewById(R.id.lb_btn_list_media_selection);

        buttonGrid.setOnClickListener(this);
        buttonList.setOnClickListener(this);

        findViewById(R.id.lb_btn_close_media_selection).setOnClickListener(this);

        setSelectedTab(buttonGrid, buttonList);

        mediaList = (RecyclerView) findViewById(R.id.lb_rv_media_selection);
        setupGridLayout();
    }

    @Override
    protected void onDestroy() {
        // The fallback field is null unless a banner load failed, hence the check; both ad views
        // are released before super.onDestroy.
        adView.destroy();
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }
}
