/*
 * Shows offer cards for one of two kinds of service, picked by the launch type, lets the user look
 * up an account by username, and sells products through Play Billing, then reports each purchase
 * to the server. onCreate reads the "type" extra, sets the header text, builds the pager for
 * non-102 types from the JSON in NetworkErrorHelper.postId, fills the header from
 * NetworkErrorHelper.campaignId, and creates the progress HUD and the BillingProcessor. Both
 * onClick and purchaseProduct depend on those two objects, so they only work after onCreate.
 * campaignId is static shared state: the username dialog writes it, and onCreate and
 * onProductPurchased parse it. A purchase runs purchaseProduct, then onActivityResult, then
 * onProductPurchased, which posts the order with the fields saved in pendingType.
 */
package com.talrivik.likebox.sambhava_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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
import com.facebook.ads.g;
import com.facebook.ads.h;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.talrivik.likebox.R;
import com.talrivik.likebox.adapter.OfferPagerAdapter;
import com.talrivik.likebox.dhritih_logic.AdIds;
import com.talrivik.likebox.dhritih_logic.InterstitialAdHelper;
import com.talrivik.likebox.params.RequestBatcher;
import com.talrivik.likebox.sambhava_helper.CardElevationPageListener;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;
import com.talrivik.likebox.sambhava_webservice.RetrofitClient;
import com.talrivik.likebox.sambhava_webservice.Sambhava_WebInterface;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.NavigableMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Takes clicks only from the account button wired up in onCreate, and takes the callbacks of the
 * BillingProcessor built there with this as its handler.
 */
public class Sambhava_DailyPageLikeActivity extends AppCompatActivity implements View.OnClickListener,BillingProcessor.IBillingHandler{

    // number abbreviations keyed by magnitude
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        // The keys grow by a factor of 1000, from 10^3 to 10^18. The L suffix is required on every
        // literal: a plain 1000 would box to Integer, not Long, and would not compile against this
        // map. Literals from 10^12 up are also past the int range of about 2.1×10^9, and 10^18
        // still fits under the long maximum of about 9.22×10^18.
        suffixes.put(1000L, "k");
        suffixes.put(1000000L, "M");
        suffixes.put(1000000000L, "G");
        suffixes.put(1000000000000L, "T");
        suffixes.put(1000000000000000L, "P");
        suffixes.put(1000000000000000000L, "E");
    }

    /**
     * Each click on the account button replaces this field with a new dialog. The lookup callback
     * and the close button dismiss whatever dialog the field holds when they run.
     */
    Dialog dialog;
    /**
     * Created in onCreate. It is shown before every lookup and order request and dismissed in that
     * request's callbacks.
     */
    KProgressHUD progressHud;
    private AdView adView;
    CircleImageView profileImage;
    private TextView titleView,subtitleView;
    TextView accountNameView;
    private ViewPager viewPager;
    /**
     * Holds the launch type. Only 102 switches to the likes text and leaves the pager without an
     * adapter; any other value, including the default 101, gets the followers text and offer
     * cards.
     */
    private int requestType;
    private BillingProcessor billingProcessor;
    /**
     * Filled from the title argument of purchaseProduct, not from the product id.
     * onProductPurchased sends it as the order's "type".
     */
    private String pendingType;
    /**
     * Stays null until the first banner load failure creates it. onDestroy and the failure handler
     * both check for null before destroying it.
     */
    public h fbAdView;
    public RelativeLayout adContainer;
    private RelativeLayout adLayout;

    /**
     * Callers pass 102 or another code. The value travels in the "type" extra, which onCreate
     * reads with 101 as the fallback.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, Sambhava_DailyPageLikeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private String pendingUsername;

    /**
     * type is the Play product id handed to the billing library, and title becomes pendingType for
     * the later order request. Calling consumePurchase before purchase releases any owned copy of
     * the product, so the same item can be bought again. billingProcessor is null until onCreate
     * has run.
     */
    public final void purchaseProduct(String type,String username,String title) {


        // These are stored before the availability check, so they are overwritten even when the
        // purchase never starts.
        pendingType = title;
        pendingUsername = username;

        //Does User Device Support Billing ?
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            // The HUD has not been shown on this path, so returning without dismissing it leaves
            // nothing on screen.
            Toast.makeText(getApplicationContext(), "Play Billing Not Support", Toast.LENGTH_LONG).show();
            return;
        }
        else
        {
            // Consume Purchase
            billingProcessor.consumePurchase(type);
            //Purchase Product
            billingProcessor.purchase(this, type);
        }
    }

    /**
     * handleActivityResult returns true when the result belongs to a billing flow it started. Only
     * other results reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

        // The error code and the throwable are ignored, and every billing failure shows the same
        // toast. purchaseProduct never shows the HUD, so there is none to dismiss here.
        Toast.makeText(getApplicationContext(), "Payment Failed", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onClick(View view) {
       // onCreate registers this listener on one view only, so every other id falls through and is
       // ignored.
       if(view.getId() == R.id.ch_user_i)
       {
           dialog = new Dialog(this);
           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dialog.setContentView(R.layout.sambhava_other_service_diag);
           dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
           // The user cannot cancel the dialog by back or by tapping outside. Only the close
           // button or a successful lookup dismisses it.
           dialog.setCancelable(false);
           dialog.setCanceledOnTouchOutside(false);

           TextView btnClose = (TextView) dialog.findViewById(R.id.order_cancel);
           final EditText usernameInput = (EditText) dialog.findViewById(R.id.other_ser_username);
           TextView btnCommit = (TextView) dialog.findViewById(R.id.order_confirm);

           btnCommit.setOnClickListener(new View.OnClickListener() {
               public void onClick(View v)
               {Sambhava_WebInterface swi;
                   // Trimming means input made only of spaces becomes "" and is rejected like
                   // empty input.
                   final String username = usernameInput.getText().toString().trim();
                   if(username.equals("")){
                       Toast.makeText(getApplicationContext(), "Please enter username", Toast.LENGTH_LONG).show();
                   }else {
                       // Every path below calls progressHud.dismiss() exactly once: no network, call
                       // failure, HTTP error, non-200 api_code, parse exception, and success.
                       progressHud.show();
                       // The HUD is already visible at this point, so the offline branch must
                       // dismiss it.
                       if (NetworkErrorHelper.isNetworkAvailable()) {
                           swi = RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class);
                           // The username goes into RequestBatcher first, then buildPayload turns
                           // the collected entries into the request body.
                           RequestBatcher.addEntry("username", username);
                           swi.getIUser(RequestBatcher.buildPayload()).enqueue(new retrofit2.Callback<ResponseBody>() {
                               @Override
                               public void onFailure(Call<ResponseBody> call, Throwable t) {
                                   progressHud.dismiss();
                                   Toast.makeText(getApplicationContext(), "Network Failure, try again", Toast.LENGTH_LONG).show();
                               }
                               @Override
                               public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                                   if(response.isSuccessful()) {
                                       try {
                                           // The body can be read only once, so it is parsed
                                           // straight into one JSONObject.
                                           JSONObject responseObj = new JSONObject(response.body().string());
                                           // optString returns "" for a missing key, so a reply
                                           // without api_code takes the error branch instead of
                                           // throwing.
                                           String code = responseObj.optString("api_code");
                                           if(code.equals("200")){
                                               // The user object is cached as a JSON string.
                                               // onCreate and onProductPurchased parse it again
                                               // later, so a successful lookup here also changes
                                               // the account used by the next order.
                                               NetworkErrorHelper.campaignId = responseObj.getJSONObject("api_data").getJSONObject("user").toString();
                                               try {
                                                   // A missing username or profile_pic only skips the
                                                   // header update. The HUD and the dialog are still
                                                   // dismissed after the inner catch.
                                                   JSONObject obj = new JSONObject(NetworkErrorHelper.campaignId);
                                                   String username = obj.getString("username");
                                                   String profilePicture = obj.getString("profile_pic");
                                                   accountNameView.setText("@"+ username);
                                                   Picasso.get().load(profilePicture).into(profileImage);
                                                   // The value is dropped. A missing "flwr" only lands
                                                   // in the inner catch, after the header has already
                                                   // been set.
                                                   obj.getString("flwr");
                                               } catch (Exception e) {
                                                   e.printStackTrace();
                                               }
                                               progressHud.dismiss();
                                               dialog.dismiss();
                                           }else{
                                               progressHud.dismiss();
                                               // If "error" is also missing, getString throws, and
                                               // the outer catch shows an "Error:" toast and
                                               // dismisses the HUD a second time.
                                               Toast.makeText(getApplicationContext(), responseObj.getString("error"), Toast.LENGTH_LONG).show();
                                           }
                                       }catch (Exception e){
                                           e.printStackTrace();
                                           progressHud.dismiss();
                                           Toast.makeText(getApplicationContext(), "Error: "+ e.getMessage(), Toast.LENGTH_LONG).show();
                                       }
                                   }else{
                                       progressHud.dismiss();
                                       // Non-2xx replies are not parsed. NetworkErrorHelper
                                       // chooses the message from the HTTP status code.
                                       NetworkErrorHelper.showStatusToast(getApplicationContext(), response.code());
                                   }
                               }
                           });
                       } else {
                           progressHud.dismiss();
                           Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_LONG).show();
                       }
                   }
               }
           });

           // Closing keeps the cached user and the header as they were before the dialog opened.
           btnClose.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   dialog.dismiss();
               }
           });

           dialog.show();

       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sambhava_activity_daily_page_like);

        // The banner is created in code and added to this container, which is also where a
        // replacement view goes if the banner fails to load.
        adLayout = (RelativeLayout)findViewById(R.id.adView);
        adView = new AdView(getApplicationContext());
        // The ad unit id and size must be set before loadAd is called below.
        adView.setAdUnitId(AdIds.admobBannerId);
        adView.setAdSize(AdSize.SMART_BANNER);
        adLayout.addView(adView);
        // Requests from the listed test device id receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            // On failure a second banner is built in the same container.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                adContainer = (RelativeLayout) findViewById(R.id.adView);
                // Repeated load failures would otherwise stack views in the container. The earlier
                // view is removed and destroyed before a new one is added.
                if (fbAdView != null) {
                    adContainer.removeView(fbAdView);
                    fbAdView.destroy();
                }

                fbAdView = new h(getApplicationContext(), AdIds.facebookBannerId, g.a);
                adContainer.addView(fbAdView);

                fbAdView.a();
                fbAdView.a(new com.facebook.ads.e() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(com.facebook.ads.Ad viewChange) {

                    }

                });
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the ENTIRE screen.
                super.onAdOpened();
            }

        });
        // Loading starts only after the listener is attached, so a failure is always routed to
        // onAdFailedToLoad.
        adView.loadAd(adRequest);

        // Runs on every creation of the activity, including recreations such as rotation.
        InterstitialAdHelper.showInterstitial(getApplicationContext());

        titleView = (TextView) findViewById(R.id.lb_tv_title_followers);
        subtitleView = (TextView) findViewById(R.id.lb_tv_sub_title_followers);
        accountNameView = (TextView) findViewById(R.id.account_name_follower);

        viewPager = (ViewPager) findViewById(R.id.lb_view_pager_daily_follower);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.lb_tab_layout_daily_follower);
        // The tabs are tied to the pager before any adapter exists. For type 102 no adapter is
        // ever set, so the pager and tabs stay empty.
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to three pages on each side of the current one alive, so swiping back does not
        // rebuild cards.
        viewPager.setOffscreenPageLimit(3);
        findViewById(R.id.ch_user_i).setOnClickListener(this);

        // request type chosen by the caller
        Intent intent = getIntent();
        // 101 is used when the activity starts without a "type" extra, so it gets the followers
        // layout.
        requestType = intent.getIntExtra("type", 101);

        if (requestType == 102)
        {
            titleView.setText("Automatic Likes");
            subtitleView.setText("Why go out of your way to get Instagram Likes\nmanually with every new upload?");
        }
        else
        {
            titleView.setText("Real Followers");
            subtitleView.setText("Get Real & Active Followers\nReal growth, Real people, More Authentic!");

            try {
                // The offer list is parsed from the cached NetworkErrorHelper.postId string.
                // Malformed JSON is caught below and leaves the pager without an adapter.
                OfferPagerAdapter adapter = new OfferPagerAdapter(101, new JSONArray(NetworkErrorHelper.postId),Sambhava_DailyPageLikeActivity.this);
                CardElevationPageListener listener = new CardElevationPageListener(viewPager, adapter);
                viewPager.setAdapter(adapter);
                // Passing false keeps the normal page drawing order. The same listener also
                // resizes the cards through the adapter it was given.
                viewPager.setPageTransformer(false, listener);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The header is filled from the cached user. If any of the four fields is missing, the
        // rest is skipped.
        profileImage = (CircleImageView)findViewById(R.id.order_profile_image);
        try {
            // campaignId may hold the user from an earlier lookup, since it is static and survives
            // this activity.
            JSONObject obj = new JSONObject(NetworkErrorHelper.campaignId);
            String username = obj.getString("username");
            String profilePicture = obj.getString("profile_pic");
            String followers = obj.getString("flwr");
            String following = obj.getString("flwng");
            accountNameView.setText("@"+ username);
            Picasso.get().load(profilePicture).into(profileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built after the views but before any click or purchase callback can show it.
        progressHud = KProgressHUD.create(this);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setDimAmount(0.5f).setCancellable(false);

        // Created last. The processor reports back through onBillingInitialized,
        // onProductPurchased and onBillingError on this activity.
        billingProcessor = new BillingProcessor(this, NetworkErrorHelper.publicKey, this);
    }

    @Override
    public void onDestroy() {
        // The null check covers an onCreate that failed before this point.
        if (billingProcessor != null)
            billingProcessor.release();
        // adView is created early in onCreate, so it is destroyed here without a null check.
        adView.destroy();
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String s, TransactionDetails transactionDetails) {
        // The first argument s is sent as transaction_id. The purchase's response data and
        // signature go with it so the server can check the receipt.
        progressHud.show();
        if (NetworkErrorHelper.isNetworkAvailable()) {
            // responseData is the purchase's raw JSON and signature is its signature from Google
            // Play.
            String responseData = transactionDetails.purchaseInfo.responseData;
            String signature = transactionDetails.purchaseInfo.signature;
            Sambhava_WebInterface swi = RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class);
            try {
                // There are three fallbacks. Full user data sends every field. If username is
                // readable but flwr or id is not, the missing ones go as "": with flwr missing,
                // both f_cnt and user_id are blank; with only id missing, f_cnt keeps its value.
                // If campaignId itself or username cannot be read, all three account fields go
                // blank.
                JSONObject obj = new JSONObject(NetworkErrorHelper.campaignId);
                String username = obj.getString("username");
                // Starts as "" so the catch branch can still send f_cnt when "flwr" is missing.
                String followers = "";
                try {
                     followers = obj.getString("flwr");
                    String userId = obj.getString("id");
                    RequestBatcher.addEntry("type", pendingType);
                    // The app-side username comes from PreferenceStore and falls back to "".
                    // i_username is the account taken from the cached lookup.
                    RequestBatcher.addEntry("username", PreferenceStore.getStringValue("username", ""));
                    RequestBatcher.addEntry("i_username",username);
                    RequestBatcher.addEntry("user_id",userId);
                    RequestBatcher.addEntry("f_cnt",followers);
                    RequestBatcher.addEntry("success_json",responseData);
                    RequestBatcher.addEntry("transaction_id",s);
                    RequestBatcher.addEntry("signature",signature);
                    swi.saveIOrder(RequestBatcher.buildPayload()).enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            progressHud.dismiss();
                            Toast.makeText(getApplicationContext(),"Network Failure",Toast.LENGTH_LONG).show();;
                        }
                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if(response.isSuccessful()) {
                                try {
                                    JSONObject responseObj = new JSONObject(response.body().string());
                                    String code = responseObj.optString("api_code");
                                    if(code.equals("200")){
                                        progressHud.dismiss();
                                        // On success the server's api_data is shown directly as
                                        // the toast text.
                                        Toast.makeText(getApplicationContext(),responseObj.getString("api_data"),Toast.LENGTH_LONG).show();
                                    }else{
                                        progressHud.dismiss();
                                        Toast.makeText(getApplicationContext(),responseObj.getString("error"),Toast.LENGTH_LONG).show();
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    progressHud.dismiss();
                                    Toast.makeText(getApplicationContext(),"Error: "+ e.getMessage(),Toast.LENGTH_LONG).show();
                                }
                            }else{
                                progressHud.dismiss();
                                NetworkErrorHelper.showStatusToast(getApplicationContext(),response.code());
                            }
                        }
                    });
                }catch (JSONException e) {
                    e.printStackTrace();
                    // user_id is sent blank here. followers holds the "flwr" value if it was read
                    // before the id lookup failed.
                    String userId = "";
                    RequestBatcher.addEntry("type", pendingType);
                    RequestBatcher.addEntry("username", PreferenceStore.getStringValue("username", ""));
                    RequestBatcher.addEntry("i_username",username);
                    RequestBatcher.addEntry("user_id",userId);
                    RequestBatcher.addEntry("f_cnt",followers);
                    RequestBatcher.addEntry("success_json",responseData);
                    RequestBatcher.addEntry("transaction_id",s);
                    RequestBatcher.addEntry("signature",signature);
                    swi.saveIOrder(RequestBatcher.buildPayload()).enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            progressHud.dismiss();
                            Toast.makeText(getApplicationContext(),"Network Failure",Toast.LENGTH_LONG).show();;
                        }
                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if(response.isSuccessful()) {
                                try {
                                    JSONObject responseObj = new JSONObject(response.body().string());
                                    String code = responseObj.optString("api_code");
                                    if(code.equals("200")){
                                        progressHud.dismiss();
                                        Toast.makeText(getApplicationContext(),responseObj.getString("api_data"),Toast.LENGTH_LONG).show();
                                    }else{
                                        progressHud.dismiss();
                                        Toast.makeText(getApplicationContext(),responseObj.getString("error"),Toast.LENGTH_LONG).show();;
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    progressHud.dismiss();
                                    Toast.makeText(getApplicationContext(),"Error: "+ e.getMessage(),Toast.LENGTH_LONG).show();
                                }
                            }else{
                                progressHud.dismiss();
                                NetworkErrorHelper.showStatusToast(getApplicationContext(),response.code());
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // campaignId is missing or unparsable here, so only the purchase data and the
                // stored app username identify the order.
                RequestBatcher.addEntry("type", pendingType);
                RequestBatcher.addEntry("username", PreferenceStore.getStringValue("username", ""));
                RequestBatcher.addEntry("i_username","");
                RequestBatcher.addEntry("user_id","");
                RequestBatcher.addEntry("f_cnt","");
                RequestBatcher.addEntry("success_json",responseData);
                RequestBatcher.addEntry("transaction_id",s);
                RequestBatcher.addEntry("signature",signature);
                swi.saveIOrder(RequestBatcher.buildPayload()).enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressHud.dismiss();
                        Toast.makeText(getApplicationContext(),"Network Failure",Toast.LENGTH_LONG).show();;
                    }
                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        if(response.isSuccessful()) {
                            try {
                                JSONObject responseObj = new JSONObject(response.body().string());
                                String code = responseObj.optString("api_code");
                                if(code.equals("200")){
                                    progressHud.dismiss();
                                    Toast.makeText(getApplicationContext(),responseObj.getString("api_data"),Toast.LENGTH_LONG).show();
                                }else{
                                    progressHud.dismiss();
                                    Toast.makeText(getApplicationContext(),responseObj.getString("error"),Toast.LENGTH_LONG).show();;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                progressHud.dismiss();
                                Toast.makeText(getApplicationContext(),"Error: "+ e.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }else{
                            progressHud.dismiss();
                            NetworkErrorHelper.showStatusToast(getApplicationContext(),response.code());
                        }
                    }
                });
            }

        }else{
            // The purchase has already completed in Play, but no order request is sent without a
            // connection.
            progressHud.dismiss();
            Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }
}
