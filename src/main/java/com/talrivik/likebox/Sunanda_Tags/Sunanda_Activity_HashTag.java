/*
 * Shows the tag sets of one category as a vertical list, read from the bundled hashtag database by
 * the "id_cat" extra, under a banner. onCreate sets the optional right-to-left layout, the content
 * view and the title from the "title" extra. It then starts an AdMob banner in the R.id.adView
 * container; if that load fails, an h built with the Facebook banner id is added to the same
 * container. Next it calls the interstitial helper, reads the tags and closes the database helper.
 * onDestroy releases the AdView.
 */
package com.talrivik.likebox.Sunanda_Tags;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.e;
import com.facebook.ads.g;
import com.facebook.ads.h;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talrivik.likebox.R;
import com.talrivik.likebox.Sunanda_Tags.hashtag_adapters.TagAdapter;
import com.talrivik.likebox.Sunanda_Tags.hashtag_database.CategoryDbHelper;
import com.talrivik.likebox.dhritih_logic.AdIds;
import com.talrivik.likebox.dhritih_logic.InterstitialAdHelper;

/**
 * The tag sets of one category (extras "title" and "id_cat"), each with its copy buttons, under the
 * same banner as the category list.
 */
public class Sunanda_Activity_HashTag extends AppCompatActivity {

    private AdView adView;

    public h facebookBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setLayoutDirection exists only from API 17 (JELLY_BEAN_MR1), so older devices keep the
        // left-to-right layout even when RtlFlags.rtlEnabled is set.
        if (RtlFlags.rtlEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        setContentView(R.layout.sunanda_activity_hashtag);
        setTitle(getIntent().getStringExtra("title"));

        final RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(AdIds.admobBannerId);
        adView.setAdSize(AdSize.SMART_BANNER);
        adContainer.addView(adView);
        // The listener is attached before loadAd at the end of this block, so a failed load has a
        // receiver; only the failure callback is overridden.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a Facebook banner in the same container
                facebookBanner = new h(getApplicationContext(), AdIds.facebookBannerId, g.a);
                // The fallback goes into the same container as the AdView, so both share one slot
                // in the layout.
                adContainer.addView(facebookBanner);
                facebookBanner.a();
                // Both callbacks are empty, so the outcome of the fallback load is ignored.
                facebookBanner.a(new e() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(Ad ad) {
                    }
                });
            }
        });
        adView.loadAd(new AdRequest.Builder().build());

        InterstitialAdHelper.showInterstitial(getApplicationContext());

        // prepare fills CategoryDbHelper.databaseDirectory from the database path of odb.sqlite,
        // and it runs before the helper is made.
        CategoryDbHelper.prepare(this);
        CategoryDbHelper dbHelper = new CategoryDbHelper(this);
        RecyclerView tagsView = (RecyclerView) findViewById(R.id.tags);
        tagsView.setLayoutManager(new LinearLayoutManager(this));
        // Without an "id_cat" extra the id is 0, and the list holds only rows with category_id 0.
        // getTags copies every row into a list and closes its cursor, so the helper can be closed
        // on the next line while the adapter keeps the data.
        tagsView.setAdapter(new TagAdapter(this, dbHelper.getTags(getIntent().getIntExtra("id_cat", 0))));
        dbHelper.close();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
