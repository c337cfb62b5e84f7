/*
 * Runs the app's main menu screen. onCreate places two AdMob views: a medium rectangle in starApp
 * and a smart banner in admobViewContainer. Each gets its own listener class, which takes over
 * when that request fails. It then asks for permissions, wires four menu buttons, may show a
 * forced update dialog, and counts creations to show a share prompt. Back either opens
 * RatingDialog or an interstitial plus exit dialog. The helper listeners reach this activity
 * through its package and public fields (rating, appConfig, prefs, adContainer, facebookAdView)
 * and the static activityContext, so those must be set in onCreate before any click or callback
 * uses them.
 */
package com.talrivik.likebox.dhritih_logic;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.h;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talrivik.likebox.R;
import com.talrivik.likebox.Sunanda_Tags.Sunanda_Activity_Main;
import com.talrivik.likebox.dhritih_logic.dhritih_ratting.RatingDialog;
import com.talrivik.likebox.sambhava_activity.Sambhava_SplashActivity;

public class Dhritih_FirstActivity extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * admobStartAppView lives in starApp and admobBannerView in admobViewContainer; both are
     * loaded in onCreate and destroyed in onDestroy.
     */
    private AdView admobBannerView, admobStartAppView;

    /**
     * Public so BannerFallbackListener and NativeAdFallbackListener can assign these after an
     * AdMob load fails.
     */
    public h facebookAdView;
    private RelativeLayout admobContainer;
    public RelativeLayout adContainer;
    /**
     * Static so the ad and rating listeners can reach the activity. It keeps the last created
     * instance until that instance is destroyed.
     */
    public static AppCompatActivity activityContext;
    private LinearLayout rateLayout, startLayout, moreLayout, shareLayout;
    private int screenWidth;

    //for exit dialog
    private android.support.v7.app.AlertDialog.Builder dialogBuilder;
    private android.support.v7.app.AlertDialog exitDialog;
    private View exitDialogView;

    //for update

    private String versionName;

    private TextView rateText;

    private ImageView rateIcon;
    /**
     * Written by RatingResultListener.onRatingSubmitted and read by its onDismissed; it keeps its
     * last value between dialogs, starting at 5.
     */
    float rating = 5;
    /**
     * Stays null unless the update check passes; the update button cancels it through this field.
     */
    AlertDialog updateDialog = null;
    /**
     * Shared with SharePromptClickListener, which writes the "rateitadhar" flag through it.
     */
    SharedPreferences prefs;
    /**
     * RatingResultListener uses its prefsEditor and ratingKey, and onBackPressed reads
     * getRatingState, so it must be built before any back press.
     */
    AdIds appConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dhritih_start);
        // The medium rectangle goes in starApp and is paired with NativeAdFallbackListener, which
        // may later replace starApp's children.
        RelativeLayout starAdLayout = (RelativeLayout) findViewById(R.id.starApp);
        admobStartAppView = new AdView(getApplicationContext());
        admobStartAppView.setAdUnitId(AdIds.admobBannerId);
        admobStartAppView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        starAdLayout.addView(admobStartAppView);
        // Both requests mark the same test device, and both views use AdIds.admobBannerId as their
        // unit.
        AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        admobStartAppView.setAdListener(new NativeAdFallbackListener(this));
        admobStartAppView.loadAd(request);

        admobContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);

        admobBannerView = new AdView(getApplicationContext());
        admobBannerView.setAdUnitId(AdIds.admobBannerId);
        admobBannerView.setAdSize(AdSize.SMART_BANNER);
        admobContainer.addView(admobBannerView);
        AdRequest admobRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // The banner's failure path adds its view into this same admobViewContainer rather than
        // replacing the AdView.
        admobBannerView.setAdListener(new BannerFallbackListener(this));
        admobBannerView.loadAd(admobRequest);

        // An interstitial is requested on every creation, again on the exit dialog's NO, on the
        // "more" button and on back when no rating is due.
        InterstitialAdHelper.showInterstitial(getApplicationContext());

        //runtime permissions on Android 6.0 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any one of the four permissions is missing, all four are requested together under
            // request code 10.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Dhritih_FirstActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                android.support.v4.app.ActivityCompat.requestPermissions(Dhritih_FirstActivity.this,
                        new String[]{Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE
                        },
                        10);
            }

        }
        // Set before the click listeners are attached, because onClick calls
        // overridePendingTransition and starts activities through this static field.
        activityContext = Dhritih_FirstActivity.this;
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        startLayout = (LinearLayout) findViewById(R.id.ll_start);
        rateLayout = (LinearLayout) (findViewById(R.id.ll_rate));
        moreLayout = (LinearLayout) findViewById(R.id.ll_more);
        rateIcon = (ImageView) findViewById(R.id.iv_rate);
        rateText = (TextView) findViewById(R.id.tv_rate);

        //display dimension
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        moreLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        // Must exist before the update check just below, which calls needsUpdate.
        appConfig = new AdIds(this);
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Compares version names part by part as numbers. For example, installed "1.9" against
        // latest "1.10" or "1.9.1" shows the dialog.
        if (appConfig.needsUpdate() && isOlderVersion(versionName, AdIds.appVersion)) {
            LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View updateDialogView = li.inflate(R.layout.dhritih_update, null);

            TextView updateButton = (TextView) updateDialogView.findViewById(R.id.dialog_button_positive);

            // Build the alert dialog
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Dhritih_FirstActivity.this);
            dialogBuilder.setView(updateDialogView);
            updateDialog = dialogBuilder.create();
            // Back and outside taps cannot close it; only the button does, after opening updateLink.
            updateDialog.setCancelable(false);
            final Dhritih_FirstActivity activity = this;
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(AdIds.updateLink)));
                    activity.updateDialog.cancel();
                }
            });

            updateDialog.show();
        }


        // setLink must equal "true" exactly, case included. The label then depends on the phone
        // model; otherwise only the icon changes and the layout's own text stays.
        if (AdIds.setLink.equals("true")) {
            if (Dhritih_Splash.PhoneModel.contains("Nexus")) {
                rateText.setText("Rate Us");
                rateIcon.setImageResource(R.drawable.ic_rate22);
            } else {
                rateText.setText("Mp3 Download");
                rateIcon.setImageResource(R.drawable.ic_like);
            }
        } else {
            rateIcon.setImageResource(R.drawable.ic_rate22);
        }
        // Built once here and shown on each back press that skips the rating dialog.
        dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        exitDialogView = getLayoutInflater().inflate(R.layout.dhritih_exit_dialog, null);
        dialogBuilder.setView(exitDialogView);
        final Dhritih_FirstActivity activity = this;
        // The positive slot carries the "NO" label, so it keeps the activity open; the negative
        // slot's "YES" calls finish().
        dialogBuilder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                InterstitialAdHelper.showInterstitial(getApplicationContext());
                dialog.cancel();
            }
        });
        dialogBuilder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                activity.finish();
            }
        });

        exitDialog = dialogBuilder.create();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // "firstTime" counts creations of this activity, not first runs.
        int creationCount = prefs.getInt("firstTime", 0);
        AdIds.lastMovie = prefs.getString("lastmovie", "0");
        creationCount++;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("firstTime", creationCount);
        editor.commit();
        // The count is incremented before the test. For example, stored 4 becomes 5 and the prompt
        // shows; it then shows on every later creation until "rateitadhar" exists.
        if (creationCount >= 5 && !prefs.contains("rateitadhar")) {
            Dialog shareDialog = new Dialog(this);

            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            shareDialog.setContentView(R.layout.dhritih_share_dialog);

            TextView shareButton = (TextView) shareDialog.findViewById(R.id.txtRateNow);
            shareButton.setOnClickListener(new SharePromptClickListener(this, shareDialog));
            shareDialog.show();

        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_start:
                // The start button opens the main tags screen and slides it in with the
                // right-in/left-out animation.
                intent = new Intent(activityContext, Sunanda_Activity_Main.class);
                startActivity(intent);

                activityContext.overridePendingTransition(R.anim.dhritih_right_in, R.anim.dhritih_left_out);
                break;

            case R.id.ll_share:

                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                            getResources().getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id="
                                    + getApplication().getPackageName());
                    // Any exception while building or starting the chooser is swallowed; the
                    // transition below still runs.
                    startActivity(Intent.createChooser(sendIntent, getResources()
                            .getString(R.string.app_name)));
                } catch (Exception e) {
                }
                activityContext.overridePendingTransition(R.anim.dhritih_right_in, R.anim.dhritih_left_out);
                break;

            case R.id.ll_rate:
                // When setLink is "true", this button opens Sambhava_SplashActivity; otherwise it
                // opens the app's own store page through a market URI.
                if (AdIds.setLink.equals("true")) {
                    intent = new Intent(this, Sambhava_SplashActivity.class);
                    startActivity(intent);
                    activityContext.overridePendingTransition(R.anim.dhritih_right_in, R.anim.dhritih_left_out);
                } else {
                    try {
                        // With no app to handle market URIs, ActivityNotFoundException is
                        // swallowed and nothing opens.
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="
                                        + getApplication().getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                    }
                    activityContext.overridePendingTransition(R.anim.dhritih_right_in, R.anim.dhritih_left_out);
                }

                break;

            case R.id.ll_more:
                InterstitialAdHelper.showInterstitial(getApplicationContext());
                // Opens the developer listing for AdIds.publisherName; unlike the other buttons,
                // this startActivity is not wrapped in a try.
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(
                                "https://play.google.com/store/apps/developer?id="
                                        + AdIds.publisherName
                        )
                );
                startActivity(intent);

                activityContext.overridePendingTransition(R.anim.dhritih_right_in, R.anim.dhritih_left_out);

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Both AdViews are destroyed before super.onDestroy.
        admobStartAppView.destroy();
        admobBannerView.destroy();
        // Cleared only when it still points at this instance, so a newer instance's reference is
        // not wiped.
        if (activityContext == this) {
            activityContext = null;
        }
        super.onDestroy();
    }

    /**
     * True when the installed version is below the latest, comparing the runs of digits in order;
     * a missing part counts as 0.
     */
    private static boolean isOlderVersion(String installed, String latest) {
        // Splitting on non-digit runs can produce a leading empty part. For example, "v1.2" gives
        // "", "1", "2", and that empty part counts as 0.
        String[] have = installed.split("\\D+"), want = latest.split("\\D+");
        for (int i = 0; i < Math.max(have.length, want.length); i++) {
            long a = i < have.length && have[i].length() > 0 ? Long.parseLong(have[i]) : 0;
            long b = i < want.length && want[i].length() > 0 ? Long.parseLong(want[i]) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        try {
            // The rating dialog shows when the stored state is null, "true" in any case, empty, or
            // a single space; any other value goes straight to the exit dialog.
            if (appConfig.getRatingState() == null || appConfig.getRatingState().equalsIgnoreCase("true")
                    || appConfig.getRatingState().equalsIgnoreCase("")
                    || appConfig.getRatingState().equalsIgnoreCase(" ")) {
                RatingDialog ratingDialog = new RatingDialog(this);
                ratingDialog.setRatingDialogListener(new RatingResultListener(this));
                // Starts the dialog at 5, matching the default of the rating field.
                ratingDialog.setInitialRating(5);
                ratingDialog.show();
            } else {
                InterstitialAdHelper.showInterstitial(getApplicationContext());
                exitDialog.show();
            }

        } catch (Exception e) {
            // Any exception in either branch ends the activity instead of leaving back unhandled.
            finish();
        }
    }
}
