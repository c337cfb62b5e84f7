/*
 * The main screen applies right-to-left layout when the flag is set, shows an AdMob smart banner
 * with a fallback if it fails to load, and shows an interstitial. It then counts launches in the
 * activity's preferences and lists categories read from a SQLite database. On first run the
 * database file is copied from the app's assets before the categories are read. If that copy
 * fails, onCreate returns early and the list gets no adapter. The AdMob view is created before
 * that early return, so onDestroy finds it set.
 */
package com.talrivik.likebox.Sunanda_Tags;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.talrivik.likebox.Sunanda_Tags.hashtag_database.CategoryDbHelper;
import com.talrivik.likebox.Sunanda_Tags.hashtag_adapters.CategoryAdapter;
import com.talrivik.likebox.Sunanda_Tags.hashtag_models.HashtagItem;
import com.talrivik.likebox.dhritih_logic.AdIds;
import com.talrivik.likebox.dhritih_logic.InterstitialAdHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Sunanda_Activity_Main extends AppCompatActivity {

    private CategoryDbHelper dbHelper;
    private int launchCounter;
    private boolean counting;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences sessionPrefs;
    private SharedPreferences.Editor sessionEditor;
    private RecyclerView categoriesView;

    private AdView adView;
    private RelativeLayout adContainer;

    public RelativeLayout facebookContainer;
    public h facebookBanner;

    private List<HashtagItem> categories;
    private CategoryAdapter categoryAdapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setLayoutDirection exists only from API 17 (JELLY_BEAN_MR1), so older devices keep
        // left-to-right layout even when the flag is on.
        if (RtlFlags.rtlEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        setContentView(R.layout.sunanda_activity_main);

        adContainer = (RelativeLayout) findViewById(R.id.adView);

        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(AdIds.admobBannerId);
        // SMART_BANNER lets the ad height follow the screen size and orientation rather than a
        // fixed banner size.
        adView.setAdSize(AdSize.SMART_BANNER);
        adContainer.addView(adView);

        AdRequest mAdRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            // The fallback uses the same container found by R.id.adView, so it is added next to
            // the AdMob view rather than replacing it.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a Facebook banner in the same container

                facebookContainer = (RelativeLayout) findViewById(R.id.adView);

                facebookBanner = new h(getApplicationContext(), AdIds.facebookBannerId, g.a);

                facebookContainer.addView(facebookBanner);
                facebookBanner.a();
                facebookBanner.a(new e() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(Ad event) {

                    }
                });
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        // Start loading advertising
        adView.loadAd(mAdRequest);

        InterstitialAdHelper.showInterstitial(getApplicationContext());

        // getPreferences returns the activity's single private preferences file, so prefs and
        // sessionPrefs read the same store and both editors write to it.
        prefs = getPreferences(MODE_PRIVATE);
        prefsEditor = prefs.edit();
        sessionPrefs = getPreferences(MODE_PRIVATE);
        sessionEditor = sessionPrefs.edit();

        // okSure defaults to true, so counting is on unless that key was stored as false.
        counting = sessionPrefs.getBoolean("okSure", true);

        if (counting) {
            // Get the number of app launches
            launchCounter = prefs.getInt("counter", 0);
            // For example, a stored counter of 4 becomes 5 and is saved; on the first launch the
            // default 0 becomes 1.
            launchCounter++;

            // Save this count
            prefsEditor.putInt("counter", launchCounter);
            // commit writes synchronously, so the new count is on disk before setup continues.
            prefsEditor.commit();

        }

        CategoryDbHelper.prepare(this);
        dbHelper = new CategoryDbHelper(this);
        categoriesView = (RecyclerView) findViewById(R.id.categories);
        categoriesView.setHasFixedSize(true);
        categoriesView.setLayoutManager(new LinearLayoutManager(this));

        File dbFile = getApplicationContext().getDatabasePath("odb.sqlite");
        // When no database file exists yet, the helper opens a readable database before the asset
        // copy writes odb.sqlite into CategoryDbHelper.databaseDirectory.
        if (!dbFile.exists()) {
            dbHelper.getReadableDatabase();
            // A failed copy stops onCreate here, leaving categories null and the RecyclerView
            // without an adapter.
            if (!copyDatabaseFromAssets(this))
                return;
        }

        categories = dbHelper.getCategories();
        categoryAdapter = new CategoryAdapter(this, categories);
        categoriesView.setAdapter(categoryAdapter);

    }

    /**
     * Copies the bundled odb.sqlite asset into the helper's database directory. It returns true on
     * success, or false after printing the stack trace if opening, reading or writing throws.
     */
    private static boolean copyDatabaseFromAssets(Context context) {

        boolean result = true;

        // Both streams are closed when the copy ends, whether it succeeds or fails.
        try (InputStream inputStream = context.getAssets().open("odb.sqlite");
             OutputStream outputStream = new FileOutputStream(CategoryDbHelper.databaseDirectory + "odb.sqlite")) {

            byte[] buff = new byte[1024];
            int read;
            // read returns -1 at the end of the stream, which ends the loop; a 2500-byte asset is
            // typically written as chunks of 1024, 1024 and 452 bytes.
            while ((read = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, read);
            }

            outputStream.flush();

        } catch (Exception exception) {
            exception.printStackTrace();
            result = false;
        }

        return result;
    }
}
