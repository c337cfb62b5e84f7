/*
 * Runs the app's four-tab main screen and ties together banner ads, the tab fragments, an
 * add-to-list dialog flow and Play billing. onCreate loads an AdMob banner, with a second banner
 * added to the same container if it fails, then shows an optional upgrade notice and the first
 * tab, builds the shared progress HUD, database helper and BillingProcessor, and stores itself in
 * a static field. Tapping the R.id.tv_account_name_main view opens a dialog that sends the entered
 * link to the server, shows the returned title and image for confirmation, and saves it through
 * LikeBoxDbHelper. startPurchase or startPurchaseWithDetails store purchaseType and order fields;
 * onProductPurchased later reads them to report the purchase to the server and update stored
 * credit counts.
 */
package com.talrivik.likebox.sambhava_activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.ads.h;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.talrivik.likebox.R;
import com.talrivik.likebox.database.LikeBoxDbHelper;
import com.talrivik.likebox.dhritih_logic.AdIds;
import com.talrivik.likebox.dhritih_logic.InterstitialAdHelper;
import com.talrivik.likebox.fragment.CoinsTabFragment;
import com.talrivik.likebox.fragment.CreditsTabFragment;
import com.talrivik.likebox.fragment.PageSelectFragment;
import com.talrivik.likebox.fragment.SettingsFragment;
import com.talrivik.likebox.model.UserAccount;
import com.talrivik.likebox.params.RequestBatcher;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;
import com.talrivik.likebox.sambhava_webservice.RetrofitClient;
import com.talrivik.likebox.sambhava_webservice.Sambhava_WebInterface;
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own tab listener, click listener and billing handler, so the
 * BillingProcessor built in onCreate reports purchase results back to this same object.
 */
public class Sambhava_MainActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, BillingProcessor.IBillingHandler {

    // Ad Integration
    // AdMob
    private static RelativeLayout adContainer;
    /**
     * Built with the application context and added to adContainer in onCreate before any request
     * is sent.
     */
    private AdView adView;

    // FB Audiance
    public static RelativeLayout fbAdContainer;
    /**
     * Assigned only inside onAdFailedToLoad, so it stays null while the AdMob banner loads
     * normally.
     */
    public static h fbAdView;

    private View header;
    private TextView creditsText;
    private TextView diamondCreditsText;

    /**
     * Written by both purchase starters and read in onProductPurchased: "3" selects the order
     * endpoint, "2" updates "dcredit", and any other value updates "credit".
     */
    String purchaseType;
    private BillingProcessor billingProcessor;

    /**
     * The tab fragments are created on first selection of their tab and reused afterwards, so
     * switching tabs replaces the view with the same instance each time.
     */
    private CreditsTabFragment homeFragment;
    private CoinsTabFragment pointsFragment;
    /**
     * Package-visible and possibly still null; the order confirm handler refreshes it only when it
     * exists.
     */
    PageSelectFragment listFragment;
    private SettingsFragment profileFragment;
    LikeBoxDbHelper listManager;
    KProgressHUD progressHud;

    /**
     * Built from the server's reply in the order flow and saved only when the confirm dialog's
     * confirm button is pressed.
     */
    UserAccount selectedItem;
    Dialog orderDialog;
    Dialog confirmDialog;

    /**
     * likeCount, mediaId and mediaUrl start empty, are set only by startPurchaseWithDetails, and
     * are sent only when purchaseType is "3".
     */
    private String likeCount = "";
    private String mediaId = "";
    private String mediaUrl = "";

    /**
     * Assigned near the end of onCreate; getInstance returns null before any instance has been
     * created.
     */
    private static Sambhava_MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sambhava_activity_main);

        adContainer = (RelativeLayout) findViewById(R.id.adView);
        // The banner uses the application context rather than the activity.
        adView = new AdView(this.getApplicationContext());
        adView.setAdUnitId(AdIds.admobBannerId);
        adView.setAdSize(AdSize.SMART_BANNER);
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            // Fallback path. When the AdMob banner fails, a second banner is built from
            // AdIds.facebookBannerId and added to the same container.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // FB Audiance
                fbAdContainer = (RelativeLayout) findViewById(R.id.adView);
                // Create FB Banner
                fbAdView = new h(getApplicationContext(), AdIds.facebookBannerId, com.facebook.ads.g.a);
                // fbAdContainer is found by the same R.id.adView as adContainer, so the second
                // banner is added next to the AdMob view that failed.
                fbAdContainer.addView(fbAdView);
                fbAdView.a();
                fbAdView.a(new com.facebook.ads.e() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void a(com.facebook.ads.Ad listener) {

                    }
                });
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
                // Only forwards to the base AdListener; the other callbacks do nothing.
                super.onAdOpened();
            }
        });
        // Nothing is sent until this call, so the listener, including the fallback path, is
        // attached before any result can arrive.
        adView.loadAd(adRequest);

        // Interestial Ad
        InterstitialAdHelper.showInterstitial(getApplicationContext());

        // Upgrade
        final String upgradeUrl = getIntent().getStringExtra("upgrade_url");
        // The notice appears only when the launching intent carries "upgrade_url";
        // "upgrade_notice" is read separately and may be null, leaving the message empty.
        if (upgradeUrl != null) {
            final String upgradeNotice = getIntent().getStringExtra("upgrade_notice");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be cancelled, so OK is the only way out; it opens the URL and
            // finishes the activity.
            builder.setCancelable(false);
            builder.setTitle("Notice");
            builder.setMessage(upgradeNotice);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Open Link in browser
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeUrl)));
                    // Close App
                    finish();
                }
            });
            // show() does not block, so the rest of onCreate still builds the screen behind the
            // dialog.
            builder.show();
        }

        // Init
        header = findViewById(R.id.header_main);
        // setOnClickListener makes the view clickable. The showFragment(homeFragment) call below
        // then turns that off, so this line must stay before it.
        findViewById(R.id.tv_account_name_main).setOnClickListener(this);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_main);
        // The listener is added while tab 0 is already selected, so no selection callback fires
        // for it.
        tabLayout.addOnTabSelectedListener(this);

        // Sets up the starting state by hand: tab 0 gets the selected tint and CreditsTabFragment
        // is shown, the same as onTabSelected does for index 0.
        tabLayout.getTabAt(0).getIcon().setColorFilter(Color.parseColor("#fcd9fa"), PorterDuff.Mode.SRC_IN);
        if (homeFragment == null) {
            homeFragment = new CreditsTabFragment();
        }
        showFragment(homeFragment);

        // Progress Hud
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDimAmount(0.5f)
                .setCancellable(false);

        // One helper is shared by the order confirm handler for save and loadAll.
        listManager = new LikeBoxDbHelper(Sambhava_MainActivity.this);

        // Passing this as the handler routes onProductPurchased, onBillingError and
        // onBillingInitialized back to this activity.
        billingProcessor = new BillingProcessor(this, NetworkErrorHelper.publicKey, this);

        creditsText = (TextView) findViewById(R.id.main_credits);
        diamondCreditsText = (TextView) findViewById(R.id.main_dia_credits);

        // Activity instance
        instance = this;

        // Needs creditsText and diamondCreditsText, so it must run after the two lookups above.
        updateCredits();
    }

    /**
     * Static access lets other classes reach this activity, for example to call updateCredits or
     * the purchase starters.
     */
    public static Sambhava_MainActivity getInstance() {
        return instance;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The selected tint is applied before the switch, so it is set even for positions outside
        // 0 to 3.
        tab.getIcon().setColorFilter(Color.parseColor("#fcd9fa"), PorterDuff.Mode.SRC_IN);
        // Positions 0 to 3 map to credits, page list, coins and settings fragments; any other
        // position leaves the current fragment in place.
        switch (tab.getPosition()) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new CreditsTabFragment();
                }
                showFragment(homeFragment);
                break;
            case 1:
                if (listFragment == null) {
                    listFragment = new PageSelectFragment();
                }
                showFragment(listFragment);
                break;
            case 2:
                if (pointsFragment == null) {
                    pointsFragment = new CoinsTabFragment();
                }
                showFragment(pointsFragment);
                break;
            case 3:
                if (profileFragment == null) {
                    profileFragment = new SettingsFragment();
                }
                showFragment(profileFragment);
                break;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // Restores the lighter tint that onTabSelected replaced.
        tab.getIcon().setColorFilter(Color.parseColor("#f7dff5"), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Tapping the current tab does nothing, so its fragment is not replaced or rebuilt.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * replace() swaps out whatever fragment is in container_main, and commit() applies the change
     * later, not at once. Because addToBackStack is never called, Back does not step through
     * earlier tabs.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_main, fragment)
                .commit();
        // The order dialog can only be opened from the coins and page-list tabs. On tabs 0 and 3
        // the view ignores taps.
        findViewById(R.id.tv_account_name_main).setClickable(
                fragment instanceof CoinsTabFragment
                || fragment instanceof PageSelectFragment);
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every tap, and the field holds only the latest one.
        if (v.getId() == R.id.tv_account_name_main) {
            orderDialog = new Dialog(Sambhava_MainActivity.this);
            orderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            orderDialog.setContentView(R.layout.sambhava_add_order_list_diag);
            // Keeps the keyboard closed when the dialog opens, until the URL field is touched.
            orderDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // With both cancel paths off, only the dialog's own cancel button or a successful
            // lookup closes it.
            orderDialog.setCancelable(false);
            orderDialog.setCanceledOnTouchOutside(false);

            final TextView confirm = (TextView) orderDialog.findViewById(R.id.order_confirm);
            final TextView cancel = (TextView) orderDialog.findViewById(R.id.order_cancel);
            final EditText urlEditText = (EditText) orderDialog.findViewById(R.id.order_url);
            final SingleSelectToggleGroup group = (SingleSelectToggleGroup) orderDialog.findViewById(R.id.radioMode);

            // A selection change only swaps the URL hint between post and page wording; the
            // request reads the checked id again when confirm is pressed.
            group.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SingleSelectToggleGroup toggleGroup, int checkedId) {
                    if (checkedId == R.id.radioPost) {
                        new StringBuilder().append("Earn ").append(NetworkErrorHelper.postLikeReward).append(" Points");
                        urlEditText.setHint("Enter Post Link");
                    } else if (checkedId == R.id.radioPage) {
                        new StringBuilder().append("Earn ").append(NetworkErrorHelper.pageLikeReward).append(" Points");
                        urlEditText.setHint("Enter Page Link");
                    }
                }
            });

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // progressHud.show() is matched by progressHud.dismiss() on every exit: no network,
                    // non-2xx status, api_code other than "200", an exception, and call failure.
                    progressHud.show();
                    if (NetworkErrorHelper.isNetworkAvailable()) {
                        Sambhava_WebInterface wi = RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class);

                        // Any checked id other than radioPost, including no selection, sends type
                        // "1". The URL is trimmed before it is added.
                        RequestBatcher.addEntry("type", (group.getCheckedId() == R.id.radioPost ? "0" : "1"));
                        RequestBatcher.addEntry("media_url", urlEditText.getText().toString().trim());

                        // The call runs in the background. Retrofit on Android delivers onResponse
                        // and onFailure on the main thread, which is why they can touch dialogs
                        // and views directly.
                        wi.getPostDetail(RequestBatcher.buildPayload()).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    try {
                                        // The body can be read only once; a JSON parse failure
                                        // falls into the catch below.
                                        final JSONObject responseData = new JSONObject(response.body().string());

                                        // optString returns an empty string when "api_code" is
                                        // missing, so that reply takes the error branch. There
                                        // getString("error") throws if that key is also missing,
                                        // and the catch shows the exception message.
                                        if (responseData.optString("api_code").equals("200")) {
                                            progressHud.dismiss();
                                            // If any of these four keys is missing, JSONException
                                            // jumps to the catch after the HUD has been dismissed
                                            // but before orderDialog is closed, so the user can
                                            // try again.
                                            String postName = responseData.getJSONObject("api_data").getString("title");
                                            String profileImage = responseData.getJSONObject("api_data").getString("image");
                                            String id = responseData.getJSONObject("api_data").getString("id");
                                            String url = responseData.getJSONObject("api_data").getString("url");
                                            // The type comes from the toggle group as it is when
                                            // the reply arrives, not from the value sent in the
                                            // request.
                                            String type = group.getCheckedId() == R.id.radioPost ? "0" : "1";

                                            orderDialog.dismiss();

                                            // mode is the type: 0 post, 1 page.
                                            selectedItem = new UserAccount();
                                            selectedItem.setLinkId(id);
                                            selectedItem.setTitle(postName);
                                            selectedItem.setImageUrl(profileImage);
                                            // type is always "0" or "1" here, so parseInt cannot
                                            // fail.
                                            selectedItem.setMode(Integer.parseInt(type));
                                            selectedItem.setUrl(url);

                                            confirmDialog = new Dialog(Sambhava_MainActivity.this);
                                            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            confirmDialog.setContentView(R.layout.sambhava_con_order_diag);
                                            confirmDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                            confirmDialog.setCancelable(false);
                                            confirmDialog.setCanceledOnTouchOutside(false);

                                            // Picasso loads the image in the background and fills
                                            // the view once it arrives, which may be after the
                                            // dialog is shown.
                                            Picasso.get()
                                                    .load(profileImage)
                                                    .into((CircleImageView) confirmDialog.findViewById(R.id.order_profile_image));

                                            ((TextView)confirmDialog.findViewById(R.id.order_media_title)).setText(postName);
                                            ((TextView)confirmDialog.findViewById(R.id.custom_diag_title)).setText( (type.equals("0") ? "Your Post" : "Your Page") );

                                            TextView cancelBtn = (TextView) confirmDialog.findViewById(R.id.order_cancel);
                                            TextView confirmbtn = (TextView) confirmDialog.findViewById(R.id.order_confirm);

                                            confirmbtn.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {
                                                    Toast toast;
                                                    // A return value of 1 gives the "updated" toast; any
                                                    // other value gives the "added" toast.
                                                    if (listManager.save(selectedItem) == 1) {
                                                        toast = Toast.makeText(getApplicationContext(), "List successfully updated ", Toast.LENGTH_LONG);
                                                    } else {
                                                        toast = Toast.makeText(getApplicationContext(), "Successfully added in list", Toast.LENGTH_LONG);
                                                    }
                                                    toast.show();

                                                    confirmDialog.dismiss();

                                                    // The list tab may not have been opened yet
                                                    if (listFragment != null) {
                                                        // Reloads every saved row from the database and
                                                        // redraws the list, so the new or changed entry
                                                        // appears without switching tabs.
                                                        listFragment.pages = listManager.loadAll();
                                                        listFragment.showPages(listFragment.pages);
                                                    }

                                                }
                                            });

                                            // Dismissing here drops the lookup result;
                                            // selectedItem keeps the value but is not saved.
                                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    confirmDialog.dismiss();
                                                }
                                            });

                                            confirmDialog.show();
                                        } else {
                                            progressHud.dismiss();
                                            // The server's "error" text is shown as is;
                                            // orderDialog stays open so the link can be edited.
                                            Toast.makeText(getApplicationContext(), responseData.getString("error"), Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        progressHud.dismiss();
                                        Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    progressHud.dismiss();
                                    // Non-2xx replies are passed by HTTP code to the shared toast
                                    // helper.
                                    NetworkErrorHelper.showStatusToast(getApplicationContext(), response.code());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // onFailure covers requests that got no HTTP response at all, such
                                // as connection errors.
                                progressHud.dismiss();
                                Toast.makeText(getApplicationContext(), "Network Failure", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        // The HUD was shown before the connectivity check, so this branch must
                        // also dismiss it.
                        progressHud.dismiss();
                        Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_LONG).show();
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderDialog.dismiss();
                }
            });
            // Listeners are all attached before the dialog is shown.
            orderDialog.show();
        }
    }

    /**
     * purchaseType is stored before the billing check, so it changes even when the method returns
     * early.
     */
    public final void startPurchase(String transaction_id, String purchaseType) {
        this.purchaseType = purchaseType;
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            Toast.makeText(getApplicationContext(), "Play Billing Not Support", Toast.LENGTH_LONG).show();
            return;
        }
        // The same product id goes to consumePurchase and then purchase, so a product bought
        // before can be bought again.
        billingProcessor.consumePurchase(transaction_id);
        billingProcessor.purchase(this, transaction_id);
    }

    /**
     * Stores the order fields used for purchaseType "3", then starts billing just as startPurchase
     * does.
     */
    public final void startPurchaseWithDetails(String transaction_id, String purchaseType, String mediaId, String mediaUrl, String likeCount) {
        this.purchaseType = purchaseType;
        this.mediaId = mediaId;
        this.mediaUrl = mediaUrl;
        this.likeCount = likeCount;
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            Toast.makeText(getApplicationContext(), "Play Billing Not Support", Toast.LENGTH_LONG).show();
            return;
        }
        billingProcessor.consumePurchase(transaction_id);
        billingProcessor.purchase(this, transaction_id);
    }

    /**
     * Reads the stored "credit" and "dcredit" ints, each 0 when never set, and shows them in the
     * two header labels.
     */
    public final void updateCredits() {
        creditsText.setText(String.valueOf(PreferenceStore.getIntValue("credit", 0)));
        diamondCreditsText.setText(String.valueOf(PreferenceStore.getIntValue("dcredit", 0)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BillingProcessor returns true when the result belongs to its purchase flow; only other
        // results reach the base class.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back always closes the activity, whichever tab is showing.
     */
    @Override
    public void onBackPressed() {
        // Close App
        finish();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Any billing error gets the same toast; errorCode and error are not shown.
        Toast.makeText(getApplicationContext(), "Payment Failed", Toast.LENGTH_LONG).show();
    }

    /**
     * Does nothing, and the purchase starters do not wait for this callback.
     */
    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(final String purchaseId, TransactionDetails details) {
        // Every exit below dismisses the HUD: no network, non-2xx, non-"200" api_code, an
        // exception, or call failure.
        progressHud.show();

        if (NetworkErrorHelper.isNetworkAvailable()) {
            // The raw purchase data and its signature from Play are sent with the product id to
            // the server.
            final String payment_data = details.purchaseInfo.responseData;
            final String signature = details.purchaseInfo.signature;
            Sambhava_WebInterface wi = RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class);
            Call<ResponseBody> call;

            // All five shared entries are added first; orders add three more before buildPayload.
            RequestBatcher.addEntry("type", purchaseType);
            RequestBatcher.addEntry("username", PreferenceStore.getStringValue("username", ""));
            RequestBatcher.addEntry("payment_data", payment_data);
            RequestBatcher.addEntry("transaction_id", purchaseId);
            RequestBatcher.addEntry("signature", signature);

            // Type "3" goes to the order endpoint with the stored like count and media fields;
            // every other type goes to the points endpoint.
            if (purchaseType.equals("3")) {
                RequestBatcher.addEntry("l_cnt", likeCount);
                RequestBatcher.addEntry("media_id", mediaId);
                RequestBatcher.addEntry("media_url", mediaUrl);
                call = wi.addPreLKOrder(RequestBatcher.buildPayload());
            } else {
                call = wi.saveBuyPoints(RequestBatcher.buildPayload());
            }

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject responseData = new JSONObject(response.body().string());

                            // For type "3" a missing or non-string "api_data" throws and lands in
                            // the catch with the HUD already dismissed.
                            if (responseData.optString("api_code").equals("200")) {
                                String message = "Successful! Thank you for your purchase.";
                                progressHud.dismiss();

                                if (purchaseType.equals("3")) {
                                    // Every successful branch sets networkState to 1.
                                    NetworkErrorHelper.networkState = 1;
                                    message = responseData.getString("api_data");
                                } else if (purchaseType.equals("2")) {
                                    NetworkErrorHelper.networkState = 1;
                                    // The stored value is replaced, not added to. If the server
                                    // returns diamond_credits 150, the label shows 150 whatever it
                                    // showed before.
                                    PreferenceStore.putIntValue("dcredit", responseData.getJSONObject("api_data").getInt("diamond_credits"));
                                    // Commit runs before updateCredits so the labels read the new
                                    // value back.
                                    PreferenceStore.commitChanges();
                                    updateCredits();
                                    // The premium card is shown only if the coins tab has been
                                    // opened; otherwise there is no fragment to update.
                                    if (pointsFragment != null) pointsFragment.premiumCard.setVisibility(View.VISIBLE);
                                } else {
                                    NetworkErrorHelper.networkState = 1;
                                    // Type "2" updates diamond credits; every other non-"3" type,
                                    // such as "1", lands here and replaces "credit" with
                                    // fb_credits.
                                    PreferenceStore.putIntValue("credit", responseData.getJSONObject("api_data").getInt("fb_credits"));
                                    PreferenceStore.commitChanges();
                                    updateCredits();
                                    if (pointsFragment != null) pointsFragment.premiumCard.setVisibility(View.VISIBLE);
                                }
                                // Orders show the server's api_data text; point purchases show the
                                // fixed thank-you message.
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            } else {
                                progressHud.dismiss();
                                Toast.makeText(getApplicationContext(), responseData.getString("error"), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressHud.dismiss();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        progressHud.dismiss();
                        // Same status handling as the order lookup.
                        NetworkErrorHelper.showStatusToast(getApplicationContext(), response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressHud.dismiss();
                    Toast.makeText(getApplicationContext(), "Network Failure", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            progressHud.dismiss();
            Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing; restored purchases cause no action.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onDestroy() {
        // The processor is released before super.onDestroy, and the null check covers an activity
        // destroyed before onCreate got that far.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }
}
