/*
 * Shows a premium purchase screen: a vertical list built from the list_data array under type6 in
 * NetworkErrorHelper.sessionToken, a banner with a fallback, and in-app billing through
 * BillingProcessor with this activity as its handler. purchaseProduct stores its coins argument in
 * purchaseType and starts the billing flow. When BillingProcessor reports a purchase,
 * onProductPurchased posts the purchase details plus that stored purchaseType to saveBuyPointsExt
 * and shows the server's answer in a toast. onActivityResult passes results to the billing
 * processor first, and onDestroy releases it along with the ad views.
 */
package com.talrivik.likebox.sambhava_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.ads.g;
import com.facebook.ads.h;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.talrivik.likebox.R;
import com.talrivik.likebox.adapter.PremiumUserAdapter;
import com.talrivik.likebox.dhritih_logic.AdIds;
import com.talrivik.likebox.dhritih_logic.InterstitialAdHelper;
import com.talrivik.likebox.params.RequestBatcher;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;
import com.talrivik.likebox.sambhava_webservice.RetrofitClient;
import com.talrivik.likebox.sambhava_webservice.Sambhava_WebInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Sambhava_PremiumUserActivity extends AppCompatActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {


    private AdView adView;

    private RelativeLayout adLayout;

    public h facebookAdView;
    public RelativeLayout adContainer;



    KProgressHUD progressHud;
    private BillingProcessor billingProcessor;
    /**
     * Holds the coins argument of the latest purchaseProduct call, read later by
     * onProductPurchased as the "type" entry; it stays null if no purchase was started on this
     * instance.
     */
    private String purchaseType;

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Every billing error produces the same fixed toast; errorCode and error are neither shown
        // nor logged.
        Toast.makeText(getApplicationContext(), "Payment Failed", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(String paymentType, TransactionDetails transactionDetails) {
        // The network check comes before any request is built; when offline the purchase details
        // are dropped and nothing is sent.
        if (NetworkErrorHelper.isNetworkAvailable()){
            final String originalJson = transactionDetails.purchaseInfo.responseData;
            final String signature = transactionDetails.purchaseInfo.signature;

            final Sambhava_WebInterface webInterface = RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class);

            // Five entries go into the shared RequestBatcher before buildPayload: the stored
            // purchaseType, the saved username (empty string if none), the raw purchase JSON, the
            // first callback argument paymentType under "transaction_id", and the purchase
            // signature.
            RequestBatcher.addEntry("type", purchaseType);
            RequestBatcher.addEntry("username", PreferenceStore.getStringValue("username", ""));
            RequestBatcher.addEntry("payment_data", originalJson);
            RequestBatcher.addEntry("transaction_id", paymentType);
            RequestBatcher.addEntry("signature", signature);


            // Every outcome below, including the offline branch, calls progressHud.dismiss() before
            // showing a toast.
            webInterface.saveBuyPointsExt(RequestBatcher.buildPayload()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // optString gives an empty string for a missing api_code, so that case
                            // goes to the else branch; a numeric 200 in the JSON also passes,
                            // because optString turns it into the text "200".
                            if (jsonObject.optString("api_code").equals("200")) {
                                String txt_msg = jsonObject.getString("api_data");
                                progressHud.dismiss();
                                Toast.makeText(getApplicationContext(), txt_msg, Toast.LENGTH_LONG).show();
                            } else {
                                progressHud.dismiss();
                                // getString throws JSONException when "error" is absent, so a
                                // reply like {"api_code":"500"} ends in the catch block with an
                                // "Error: " toast instead.
                                String error_msg = jsonObject.getString("error");
                                Toast.makeText(getApplicationContext(), error_msg, Toast.LENGTH_LONG).show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressHud.dismiss();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        progressHud.dismiss();
                        // Non-2xx statuses, for example 404, become a toast chosen by
                        // NetworkErrorHelper from the status code alone; the body is not read.
                        NetworkErrorHelper.showStatusToast(getApplicationContext(), response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressHud.dismiss();
                    Toast.makeText(getApplicationContext(), "Network Failure", Toast.LENGTH_LONG).show();
                }
            });

        }
        else {
            progressHud.dismiss();
            Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onDestroy() {
        // billingProcessor is null-checked because it is assigned only late in onCreate; it is
        // released before the ad views are destroyed.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        adView.destroy();
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The billing processor sees each result first; the superclass gets it only when
        // handleActivityResult returns false. This relies on onCreate having created
        // billingProcessor.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    public final void purchaseProduct(final String productId, String coins) {

        // purchaseType is set before the availability check, so it changes even when billing is
        // unsupported and no purchase starts.
        purchaseType = coins;
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            Toast.makeText(getApplicationContext(), "Play Billing Not Support", Toast.LENGTH_LONG).show();
            return;
        }
        // consumePurchase runs before purchase so an owned copy of the same product id is consumed
        // first, letting the product be bought again.
        billingProcessor.consumePurchase(productId);
        billingProcessor.purchase(Sambhava_PremiumUserActivity.this, productId);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lb_btn_back_settings) {
            finish();
        } else if (id == R.id.other_info_app) {
            // Uses NetworkErrorHelper.extServicesUrl as the URI. If no app handles it, startActivity
            // throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(NetworkErrorHelper.extServicesUrl)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sambhava_activity_premium_user);

        adLayout = (RelativeLayout) findViewById(R.id.adView);
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(AdIds.admobBannerId);
        adView.setAdSize(AdSize.SMART_BANNER);

        adLayout.addView(adView);

        AdRequest adReq = new AdRequest
                .Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();


        // Registered before loadAd; only onAdFailedToLoad acts, removing and destroying any
        // earlier fallback in the adView container before adding a new one.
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
                if (facebookAdView != null) {
                    adContainer.removeView(facebookAdView);
                    facebookAdView.destroy();
                }
                facebookAdView = new h(getApplicationContext(), AdIds.facebookBannerId, g.a);

                adContainer.addView(facebookAdView);

                facebookAdView.a();
                facebookAdView.a(new com.facebook.ads.e() {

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

        // Called from onCreate, so recreating the activity calls it again.
        InterstitialAdHelper.showInterstitial(getApplicationContext());

        final View additionalInfoApp = findViewById(R.id.other_info_app);
        final RecyclerView premiumList = (RecyclerView) findViewById(R.id.rv_my_pre_list);
        final TextView username = (TextView) findViewById(R.id.premium_username);

        username.setText(PreferenceStore.getStringValue("username", ""));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        premiumList.setLayoutManager(layoutManager);
        premiumList.addItemDecoration(new DividerItemDecoration(getApplicationContext(), layoutManager.getOrientation()));

        try {
            // Any failure here, such as an unparsable sessionToken or a missing "type6" object, is
            // caught and logged, leaving the list without an adapter. A missing "list_data" does
            // not throw: optJSONArray returns null, which is handed to PremiumUserAdapter as is.
            JSONObject jo = new JSONObject(NetworkErrorHelper.sessionToken);
            JSONObject type6Object = jo.getJSONObject("type6");
            final JSONArray buyPointsList = type6Object.optJSONArray("list_data");
            final PremiumUserAdapter adapter = new PremiumUserAdapter(buyPointsList, this);
            premiumList.setAdapter(adapter);

        } catch (final Exception e) {
            e.printStackTrace();
        }

        //purchases
        billingProcessor = new BillingProcessor(this, NetworkErrorHelper.publicKey, this);

        findViewById(R.id.lb_btn_back_settings).setOnClickListener(this);
        additionalInfoApp.setOnClickListener(this);
        // Created last, with an indeterminate spinner, 0.5 dim and cancelling turned off, so it
        // does not go away on a user cancel and is hidden only through dismiss().
        progressHud = KProgressHUD.create(this);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDimAmount(0.5f)
                .setCancellable(false);
    }
}
